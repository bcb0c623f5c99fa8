package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerMoveEvent;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.util.TeleportUtil;

/**
 * Cancels a pending delayed teleport as soon as the player walks onto another block.
 */
public class EngineTeleport extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final EngineTeleport i = new EngineTeleport();

    public static EngineTeleport get() {
        return i;
    }

    // -------------------------------------------- //
    // LISTENER
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onMove(PlayerMoveEvent event) {
        // Turning the head or moving within a block does not count.
        if (MUtil.isSameBlock(event)) return;
        Player player = event.getPlayer();
        if (!APlayer.get(player).isInTeleport()) return;
        TeleportUtil.get().cancelTeleport(player);
    }

}
