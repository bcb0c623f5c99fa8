// Replaces galacticlib's NmsWorldBorder: a per-player client border, recorded and shown to the player as a line instead of sent as a packet.
package org.syronex.galacticlib.nms;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public final class NmsWorldBorder {
    private static final NmsWorldBorder i = new NmsWorldBorder();

    public static NmsWorldBorder get() {
        return i;
    }

    private NmsWorldBorder() {}

    /** A border as sent: its centre and its size (full width). */
    public record Border(Location center, double size) {}

    private final Map<UUID, Border> borders = new ConcurrentHashMap<>();

    /** Records the border and tells the player "border <world> <x> <z> <size>", as the client would draw it. */
    public void sendBorder(Player player, Location center, double size) {
        borders.put(player.getUniqueId(), new Border(center.clone(), size));
        player.sendMessage("border " + center.getWorld().getName() + " " + center.getX() + " " + center.getZ() + " " + size);
    }

    /** The last border sent to the player, or null. */
    public Border getBorder(UUID player) {
        return borders.get(player);
    }
}
