// Stand-in for Bukkit's org.bukkit.event.entity.EntityUnleashEvent (host API).
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.HandlerList;

public class EntityUnleashEvent extends EntityEvent {
    /**
     * reason is discarded; Bukkit returns it from getReason.
     */
    public EntityUnleashEvent(Entity entity, UnleashReason reason) {
        super(entity);
    }

    public enum UnleashReason {
        HOLDER_GONE, PLAYER_UNLEASH, DISTANCE, UNKNOWN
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
