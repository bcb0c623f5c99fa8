/*
 * Event for a player entering an island, naming the player by UUID together with the island and a
 * location. The handler list is static and returned by both accessors so Bukkit can match
 * listeners to this class.
 */
package org.syronex.galacticskyblock.event;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.IslandEvent;

/**
 * This event is called once a player
 * has successfully entered an island.
 */
public class IslandEnterEvent extends IslandEvent {
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final Location location;
    private final UUID uuid;

    /**
     * Takes a UUID rather than a Player, so listeners look up the player themselves if they need
     * one.
     */
    public IslandEnterEvent(UUID playerUUID, Island island, Location location) {
        super(island);
        this.uuid = playerUUID;
        this.location = location;
    }

    public UUID getUUID() {
        return uuid;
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
