// Replaces MassiveCore's Parameter: one command argument (type, name, optional default, concatenation of the rest).
package com.massivecraft.massivecore.command;

import com.massivecraft.massivecore.command.type.Type;
import com.massivecraft.massivecore.command.type.primitive.TypeInteger;

public class Parameter<T> {
    private final Type<T> type;
    private final String name;
    private final String defaultDesc;
    private final T defaultValue;
    private boolean concatFromHere;

    public Parameter(T defaultValue, Type<T> type, String name, String defaultDesc) {
        this.defaultValue = defaultValue;
        this.type = type;
        this.name = name;
        this.defaultDesc = defaultDesc;
    }

    public static Parameter<Integer> getPage() {
        return new Parameter<>(1, TypeInteger.get(), "page", "1");
    }

    public Type<T> getType() {
        return type;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public String getDefaultDesc() {
        return defaultDesc;
    }

    public boolean isRequired() {
        return defaultDesc == null;
    }

    public boolean isConcatFromHere() {
        return concatFromHere;
    }

    public Parameter<T> setConcatFromHere(boolean concatFromHere) {
        this.concatFromHere = concatFromHere;
        return this;
    }

    /** "<name>" or, when optional, "<name=default>". */
    public String getTemplate() {
        return "<" + name + (isRequired() ? "" : "=" + defaultDesc) + ">";
    }
}
