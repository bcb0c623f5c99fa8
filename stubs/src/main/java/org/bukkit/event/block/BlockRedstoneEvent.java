// Stand-in for Bukkit's org.bukkit.event.block.BlockRedstoneEvent (host API).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.HandlerList;

public class BlockRedstoneEvent extends BlockEvent {
    private int newCurrent;

    /**
     * Ignores oldCurrent; Bukkit keeps it for getOldCurrent.
     */
    public BlockRedstoneEvent(Block block, int oldCurrent, int newCurrent) {
        super(block);
        this.newCurrent = newCurrent;
    }

    public void setNewCurrent(int newCurrent) {
        this.newCurrent = newCurrent;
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
