// Stand-in for Bukkit's org.bukkit.event.entity.PlayerLeashEntityEvent (host API).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerLeashEntityEvent extends Event implements Cancellable {
    private final Entity entity;
    private final Player player;

    /**
     * leashHolder is dropped; Bukkit returns it from getLeashHolder.
     */
    public PlayerLeashEntityEvent(Entity what, Entity leashHolder, Player leasher) {
        this.entity = what;
        this.player = leasher;
    }

    public Entity getEntity() {
        return entity;
    }

    public final Player getPlayer() {
        return player;
    }

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
