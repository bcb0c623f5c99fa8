/*
 * Shared strict variant of the island name type, built by passing true to the parent; get returns
 * it as its own concrete type.
 */
package org.syronex.galacticskyblock.command.type;

public class TypeIslandNameStrict extends TypeIslandNameAbstract {

    // -------------------------------------------- //
    // CONSTRUCT INSTANCE
    // -------------------------------------------- //

    private static final TypeIslandNameStrict i = new TypeIslandNameStrict();

    public static TypeIslandNameStrict get() {
        return i;
    }

    private TypeIslandNameStrict() {
        super(true);
    }

}
