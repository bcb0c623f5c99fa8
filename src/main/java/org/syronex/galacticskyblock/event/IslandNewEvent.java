/*
 * Event for a newly created island, carrying the creating player, the schematic handler used and
 * the island. The static handler list is returned both by the instance accessor and by the static
 * accessor, which is how Bukkit finds the listeners for this event class.
 */
package org.syronex.galacticskyblock.event;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.IslandEvent;
import org.syronex.galacticskyblock.handler.SchematicHandler;

/**
 * This event is called once a player
 * has successfully created an island.
 */
public class IslandNewEvent extends IslandEvent {
    private static final HandlerList HANDLER_LIST = new HandlerList();
    /**
     * The schematic handler passed in by whoever fires the event, exposed so listeners can see
     * which layout was used.
     */
    private final SchematicHandler schematic;
    private final Player player;

    public IslandNewEvent(Player player, SchematicHandler schematic, Island island) {
        super(island);
        this.player = player;
        this.schematic = schematic;
    }

    public Player getPlayer() {
        return player;
    }

    public SchematicHandler getSchematic() {
        return schematic;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }
}
