/*
 * Describes a pending join with the joining player's and the island owner's UUIDs, the island, and
 * whether the join is as an alt. The owner UUID is stored separately from the island object.
 */
package org.syronex.galacticskyblock.event;

import java.util.UUID;

import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.CancellableIslandEvent;

/**
 * This event is called before a player
 * joins an island, as a member or as an alt.
 * Cancelling it stops the join.
 */
public class IslandJoinEvent extends CancellableIslandEvent {
    /**
     * One list shared by every instance; getHandlers and the static getHandlerList must return the
     * same list for Bukkit to dispatch.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final UUID playerUUID;
    private final UUID islandOwnerUUID;
    private final boolean alt;

    public IslandJoinEvent(UUID playerUUID, UUID islandOwnerUUID, Island island) {
        // Without the flag, a join counts as a normal member join, not an alt.
        this(playerUUID, islandOwnerUUID, island, false);
    }

    public IslandJoinEvent(UUID playerUUID, UUID islandOwnerUUID, Island island, boolean alt) {
        super(island);
        this.playerUUID = playerUUID;
        this.islandOwnerUUID = islandOwnerUUID;
        this.alt = alt;
    }

    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public UUID getIslandOwnerUUID() {
        return islandOwnerUUID;
    }

    public boolean isAlt() {
        return alt;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }
}
