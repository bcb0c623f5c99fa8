/*
 * Base for island events that can be cancelled: it hands the island to IslandEvent and keeps a
 * cancelled flag that starts false and can be changed through Cancellable.
 */
package org.syronex.galacticskyblock.event.base;

import org.bukkit.event.Cancellable;
import org.syronex.galacticskyblock.entity.Island;

public abstract class CancellableIslandEvent extends IslandEvent implements Cancellable {

    private boolean cancelled = false;
    
    public CancellableIslandEvent(Island island) {
        super(island);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
