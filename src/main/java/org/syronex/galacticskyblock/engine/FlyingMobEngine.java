/*
 * Spawn and death listeners feed FlyingMobTask: spawns of the listed types on an island start
 * tracking with that island, and every entity death is passed on for cleanup.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import java.util.EnumSet;
import java.util.Set;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.task.FlyingMobTask;

/**
 * Hands flying mobs that spawn on an island to FlyingMobTask, which removes them once they leave
 * the island's space.
 */
public class FlyingMobEngine extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final FlyingMobEngine i = new FlyingMobEngine();

    public static FlyingMobEngine get() {
        return i;
    }

    /**
     * Only these three types are tracked; other flying mobs are ignored.
     */
    private static final Set<EntityType> FLYING_MOBS = EnumSet.of(EntityType.GHAST, EntityType.BLAZE, EntityType.BAT);

    // -------------------------------------------- //
    // LISTENER
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onSpawn(CreatureSpawnEvent event) {
        // The handler runs at MONITOR and skips cancelled spawns, so only mobs that really spawn
        // get tracked.
        Entity entity = event.getEntity();
        if (!FLYING_MOBS.contains(entity.getType())) return;
        Island island = GridEngine.get().getIslandAt(entity.getLocation());
        if (island.isNone()) return;
        FlyingMobTask.get().beginTrackingMob(entity, island);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onDeath(EntityDeathEvent event) {
        // Nothing here filters by type or island, so cleanup receives every dying entity, tracked
        // or not.
        FlyingMobTask.get().cleanUpTrackingMob(event.getEntity());
    }

}
