/*
 * Tracks entities tied to an island and, once a second, kills and removes any living one found
 * outside that island's space. Entries are added and dropped through the public methods. The map
 * holds its keys weakly, so entities no longer referenced elsewhere fall out by themselves.
 */
package org.syronex.galacticskyblock.task;

import com.massivecraft.massivecore.ModuloRepeatTask;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.syronex.galacticskyblock.entity.Island;

public class FlyingMobTask extends ModuloRepeatTask {

    private static final FlyingMobTask instance = new FlyingMobTask();

    public static FlyingMobTask get()
    {
        return instance;
    }

    private final Map<Entity, Island> mobTrackerMap = new WeakHashMap<>();

    @Override
    public long getDelayMillis() {
        return 1000L;
    }

    @Override
    public void invoke(long now) {
        Iterator<Map.Entry<Entity, Island>> iterator = mobTrackerMap.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<Entity, Island> entry = iterator.next();
            Entity entity = entry.getKey();
            Island island = entry.getValue();
            // Null keys are discarded rather than checked against an island.
            if (entity == null)
            {
                iterator.remove();
                continue;
            }

            if (entity instanceof LivingEntity)
            {
                // inIslandSpace decides the bounds; a living entity that stays inside them remains
                // tracked.
                if (!island.inIslandSpace(entity.getLocation()))
                {
                    ((LivingEntity) entity).setHealth(0);
                    entity.remove();
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }
    }

    public void beginTrackingMob(Entity entity, Island island)
    {
        mobTrackerMap.put(entity, island);
    }

    public void cleanUpTrackingMob(Entity entity)
    {
        mobTrackerMap.remove(entity);
    }

    public boolean isTrackingMob(Entity entity)
    {
        return mobTrackerMap.containsKey(entity);
    }

    public Island getMobTrackingIsland(Entity entity)
    {
        // getOrDefault with null behaves like get: an untracked entity yields null.
        return mobTrackerMap.getOrDefault(entity, null);
    }
}
