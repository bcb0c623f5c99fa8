// Stand-in for Bukkit's org.bukkit.event.entity.EntityCombustEvent (host API).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityCombustEvent extends EntityEvent implements Cancellable {
    /**
     * Ignores duration; Bukkit keeps it for getDuration and setDuration.
     */
    public EntityCombustEvent(Entity combustee, int duration) {
        super(combustee);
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
