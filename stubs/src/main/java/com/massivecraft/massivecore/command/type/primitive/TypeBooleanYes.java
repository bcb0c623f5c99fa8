// Replaces MassiveCore's TypeBooleanYes: a boolean argument.
package com.massivecraft.massivecore.command.type.primitive;

public class TypeBooleanYes extends TypeBooleanAbstract {
    private static final TypeBooleanYes i = new TypeBooleanYes();

    public static TypeBooleanYes get() {
        return i;
    }
}
