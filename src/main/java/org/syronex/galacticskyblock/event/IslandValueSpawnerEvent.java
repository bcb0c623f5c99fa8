/*
 * Event carrying an island, a spawner block and a value for it. The value is the only field with a
 * setter, so listeners may replace it once the event is built.
 */
package org.syronex.galacticskyblock.event;

import org.bukkit.block.CreatureSpawner;
import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.IslandEvent;

public class IslandValueSpawnerEvent extends IslandEvent {
    /**
     * Static and returned by both accessors, as Bukkit requires for dispatch.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final CreatureSpawner creatureSpawner;
    private long value;

    public IslandValueSpawnerEvent(Island island, CreatureSpawner creatureSpawner, long value) {
        super(island);
        this.creatureSpawner = creatureSpawner;
        this.value = value;
    }

    public CreatureSpawner getCreatureSpawner() {
        return creatureSpawner;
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
