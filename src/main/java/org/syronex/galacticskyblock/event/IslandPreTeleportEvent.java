package org.syronex.galacticskyblock.event;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.CancellableIslandEvent;

/**
 * This event is called before a player
 * is teleported to an island. Listeners may
 * cancel it or change the destination.
 */
public class IslandPreTeleportEvent extends CancellableIslandEvent {
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private final Player player;
    private final Reason reason;
    private Location location;

    public IslandPreTeleportEvent(Island island, Player player, Reason reason, Location location) {
        super(island);
        this.player = player;
        this.reason = reason;
        this.location = location;
    }

    public Player getPlayer() {
        return player;
    }

    public Reason getReason() {
        return reason;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    /**
     * Why the player is being teleported.
     */
    public enum Reason {
        HOME
    }
}
