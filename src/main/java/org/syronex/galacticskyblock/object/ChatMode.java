package org.syronex.galacticskyblock.object;

/**
 * Where a player's chat goes. The names are stored on the player.
 */
public enum ChatMode {

    PUBLIC,
    ISLAND;

    // -------------------------------------------- //
    // UTIL
    // -------------------------------------------- //

    /**
     * The mode after this one, wrapping back to the first after the last.
     */
    public ChatMode getNext() {
        ChatMode[] values = values();
        return values[(this.ordinal() + 1) % values.length];
    }

}
