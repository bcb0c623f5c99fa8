/*
 * Player event describing a teleport from the player's current position to a location or to
 * another player. Both constructors store clones, so later movement or changes to the source
 * objects do not alter what listeners read.
 */
package org.syronex.galacticskyblock.event;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerEvent;

public class PlayerTeleportLibEvent extends PlayerEvent {
    private static final HandlerList HANDLER_LIST = new HandlerList();

    private final Location to;
    private final Location from;

    public PlayerTeleportLibEvent(Player who, Location to) {
        super(who);
        this.to = to.clone();
        // Taken when the event is built, so it is the player's position at that moment.
        this.from = who.getLocation().clone();
    }

    public PlayerTeleportLibEvent(Player who, Player target) {
        super(who);
        // The target's position at construction time, not when the teleport happens.
        this.to = target.getLocation().clone();
        this.from = who.getLocation().clone();
    }

    public Location getFrom() {
        return this.from;
    }

    public Location getTo() {
        return this.to;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }
}
