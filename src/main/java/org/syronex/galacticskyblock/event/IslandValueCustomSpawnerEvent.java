/*
 * Event carrying an island, a spawner block, a spawner type name and a value for it. Unlike the
 * other fields, the value has a setter, so listeners may replace it after the event is built.
 */
package org.syronex.galacticskyblock.event;

import org.bukkit.block.CreatureSpawner;
import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.IslandEvent;

public class IslandValueCustomSpawnerEvent extends IslandEvent {
    /**
     * Static and returned by both accessors, as Bukkit requires for dispatch.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final CreatureSpawner creatureSpawner;
    /**
     * Plain string type name, kept alongside the block state passed in.
     */
    private final String spawnerType;
    private long value;

    public IslandValueCustomSpawnerEvent(Island island, CreatureSpawner creatureSpawner, String spawnerType, long value) {
        super(island);
        this.creatureSpawner = creatureSpawner;
        this.spawnerType = spawnerType;
        this.value = value;
    }

    public CreatureSpawner getCreatureSpawner() {
        return creatureSpawner;
    }

    public String getSpawnerType() {
        return spawnerType;
    }

    public long getValue() {
        return value;
    }

    /**
     * Lets listeners replace the value; getValue returns the latest one set.
     */
    public void setValue(long value) {
        this.value = value;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }
}
