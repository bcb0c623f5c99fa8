// Stand-in for Bukkit's org.bukkit.event.hanging.HangingBreakEvent (host API).
package org.bukkit.event.hanging;

import org.bukkit.entity.Hanging;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class HangingBreakEvent extends HangingEvent implements Cancellable {
    /**
     * cause is discarded; Bukkit returns it from getCause.
     */
    public HangingBreakEvent(Hanging hanging, RemoveCause cause) {
        super(hanging);
    }

    public enum RemoveCause {
        ENTITY, EXPLOSION, OBSTRUCTION, PHYSICS, DEFAULT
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
