/*
 * Describes a player leaving an island by the player's UUID and the island owner's UUID, plus the
 * island itself.
 */
package org.syronex.galacticskyblock.event;

import java.util.UUID;

import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.CancellableIslandEvent;

/**
 * This event is called when a player
 * leaves an island. It can be cancelled.
 */
public class IslandLeaveEvent extends CancellableIslandEvent {
    /**
     * Shared by every instance; Bukkit needs getHandlers and the static getHandlerList to return
     * this same list.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final UUID playerUUID;
    private final UUID islandOwnerUUID;

    public IslandLeaveEvent(UUID playerUUID, UUID islandOwnerUUID, Island island) {
        super(island);
        this.playerUUID = playerUUID;
        this.islandOwnerUUID = islandOwnerUUID;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public UUID getIslandOwnerUUID() {
        return islandOwnerUUID;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }
}
