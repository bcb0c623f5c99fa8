package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.PlayerJoinEvent;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.task.IslandTopUpdateTask;
import org.syronex.galacticskyblock.task.IslandValueCalculationTask;

/**
 * On join: recalculates the island value when configured, and moves players who log in outside
 * the whitelisted worlds, or over the void of the island world, to a safe place.
 */
public class JoinEngine extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final JoinEngine i = new JoinEngine();

    public static JoinEngine get() {
        return i;
    }

    // -------------------------------------------- //
    // LISTENER
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        Island island = APlayer.get(player).getIsland();

        // The global recalculation covers every island anyway.
        if (Conf.get().calculateLevelOnPlayerJoin && island.isNormal() && !IslandTopUpdateTask.get().isCurrentlyRecalculating()) {
            new IslandValueCalculationTask(island).beginCounting(results -> {
                if (results != null) island.setUpdatedMs(System.currentTimeMillis());
            });
        }

        Location location = player.getLocation();
        if (!Conf.get().worldWhitelist.contains(location.getWorld().getName())) {
            Conf.get().sendPlayerToSpawn(player);
            return;
        }

        if (!GridEngine.get().inWorld(location)) return;
        if (Conf.get().teleportToLastLocation && !this.isPlayerInVoidRegion(location)) return;

        // Players with an island go home, the others to spawn.
        if (island.isNormal()) player.teleport(GridEngine.get().getSafeHomeLocation(island));
        else Conf.get().sendPlayerToSpawn(player);
    }

    /**
     * Off every island the whole column is void; on an island only below Conf.yThreshold.
     */
    private boolean isPlayerInVoidRegion(Location location) {
        return GridEngine.get().getIslandAt(location).isNone() || location.getY() < Conf.get().yThreshold;
    }

}
