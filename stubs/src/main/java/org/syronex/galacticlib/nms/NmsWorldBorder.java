// Replaces galacticlib's NmsWorldBorder: a per-player client border, shown to the player as a line instead of sent as a packet.
package org.syronex.galacticlib.nms;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class NmsWorldBorder {
    private static final NmsWorldBorder i = new NmsWorldBorder();

    public static NmsWorldBorder get() {
        return i;
    }

    private NmsWorldBorder() {}

    /** Tells the player "border <world> <x> <z> <size>", as the client would draw it. */
    public void sendBorder(Player player, Location center, double size) {
        player.sendMessage("border " + center.getWorld().getName() + " " + center.getX() + " " + center.getZ() + " " + size);
    }
}
