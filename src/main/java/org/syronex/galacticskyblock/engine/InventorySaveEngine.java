/*
 * One death listener compares the island at the death location with the player's own island to
 * decide whether the inventory is kept instead of dropped.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;

/**
 * Lets visitors who die on someone else's island keep their inventory, when
 * Conf.islandVisitorKeepInvOnDeath is on.
 */
public class InventorySaveEngine extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final InventorySaveEngine i = new InventorySaveEngine();

    public static InventorySaveEngine get() {
        return i;
    }

    // -------------------------------------------- //
    // LISTENER
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.HIGH)
    public void onDeath(PlayerDeathEvent event) {
        // With the setting off nothing changes, whatever the location.
        if (!Conf.get().islandVisitorKeepInvOnDeath) return;
        Player player = event.getEntity();
        Island island = GridEngine.get().getIslandAt(player.getLocation());
        // Deaths off every island and deaths on the player's own island leave the normal drops
        // untouched.
        if (island.isNone() || island.equals(APlayer.get(player).getIsland())) return;
        event.setKeepInventory(true);
        // Kept items must not drop as well.
        event.getDrops().clear();
    }

}
