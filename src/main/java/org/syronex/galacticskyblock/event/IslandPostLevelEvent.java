package org.syronex.galacticskyblock.event;

import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.base.CancellableIslandEvent;

/**
 * This event is called once a player
 * has successfully reach a level rank.
 */
public class IslandPostLevelEvent extends CancellableIslandEvent {
    private static final HandlerList HANDLER_LIST = new HandlerList();
    /**
     * The level is held as a long.
     */
    private final long level;

    public IslandPostLevelEvent(Island island, long level) {
        super(island);
        this.level = level;
    }

    public long getLevel() {
        return level;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }

    /**
     * Always reports not cancelled, and setCancelled ignores its argument. Listeners therefore
     * cannot stop this event despite the cancellable base class.
     */
    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void setCancelled(boolean cancel) {
        // This event cannot be cancelled
    }
}
