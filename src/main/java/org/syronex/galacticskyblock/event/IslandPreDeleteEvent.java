/*
 * Event fired before an island is deleted, carrying the player's UUID and the island. Only the
 * UUID is kept, not a Player, so it can name a player who is offline.
 */
package org.syronex.galacticskyblock.event;

import java.util.UUID;

import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.IslandEvent;

/**
 * This event is called once a player
 * is about to delete their island.
 */
public class IslandPreDeleteEvent extends IslandEvent {
    /**
     * Shared static list, so Bukkit matches listeners to this class.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final UUID playerUUID;

    public IslandPreDeleteEvent(UUID playerUUID, Island island) {
        super(island);
        this.playerUUID = playerUUID;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }
}
