/*
 * Shared non-strict variant of the island name type: it passes false to the parent, and get
 * returns it as the abstract type.
 */
package org.syronex.galacticskyblock.command.type;

public class TypeIslandNameLenient extends TypeIslandNameAbstract {

    // -------------------------------------------- //
    // CONSTRUCT INSTANCE
    // -------------------------------------------- //

    private static final TypeIslandNameLenient i = new TypeIslandNameLenient();

    public static TypeIslandNameAbstract get() {
        return i;
    }

    private TypeIslandNameLenient() {
        super(false);
    }

}
