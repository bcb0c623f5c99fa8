/*
 * Event carrying the player who deleted an island, the island's former location and the island
 * itself. Like every Bukkit event, it exposes the same static HandlerList through getHandlers and
 * getHandlerList so listeners can register for this class.
 */
package org.syronex.galacticskyblock.event;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.IslandEvent;

/**
 * This event is called once a player
 * has successfully deleted their island.
 */
public class IslandDeleteEvent extends IslandEvent {
    /**
     * One list shared by every instance, which is how Bukkit routes listeners by event class.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final Location location;
    private final Player player;

    public IslandDeleteEvent(Player player, Location oldLocation, Island island) {
        super(island);
        this.player = player;
        // The location passed in before deletion, kept as given for listeners.
        this.location = oldLocation;
    }

    public Player getPlayer() {
        return player;
    }

    public Location getLocation() {
        return location;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }
}
