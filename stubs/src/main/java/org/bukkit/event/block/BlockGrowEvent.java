// Stand-in for Bukkit's org.bukkit.event.block.BlockGrowEvent (host API).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockGrowEvent extends BlockEvent implements Cancellable {

    /**
     * Ignores newState; Bukkit keeps it for getNewState.
     */
    public BlockGrowEvent(Block block, BlockState newState) {
        super(block);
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
