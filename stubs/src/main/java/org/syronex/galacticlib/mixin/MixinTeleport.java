// Replaces galacticlib's MixinTeleport: a teleport carried out after a warm-up.
package org.syronex.galacticlib.mixin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.syronex.galacticlib.GalacticLib;

public final class MixinTeleport {
    private MixinTeleport() {}

    /** Teleports at once when warmupSeconds is 0 or less, otherwise that many seconds later if still online. */
    public static void teleportPlayer(Player player, Location to, int warmupSeconds) {
        if (warmupSeconds <= 0) {
            player.teleport(to);
            return;
        }
        Location target = to.clone();
        Bukkit.getScheduler().runTaskLater(GalacticLib.get().getPlugin(), () -> {
            if (player.isOnline()) player.teleport(target);
        }, warmupSeconds * 20L);
    }
}
