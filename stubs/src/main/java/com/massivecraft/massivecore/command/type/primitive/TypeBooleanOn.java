// Replaces MassiveCore's TypeBooleanOn: a boolean argument.
package com.massivecraft.massivecore.command.type.primitive;

public class TypeBooleanOn extends TypeBooleanAbstract {
    private static final TypeBooleanOn i = new TypeBooleanOn();

    public static TypeBooleanOn get() {
        return i;
    }
}
