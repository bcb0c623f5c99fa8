// Stand-in for Bukkit's org.bukkit.event.block.BlockFromToEvent (host API).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockFromToEvent extends BlockEvent implements Cancellable {
    private final BlockFace face;
    private Block to;

    public BlockFromToEvent(Block block, BlockFace face) {
        super(block);
        this.face = face;
    }

    public BlockFromToEvent(Block block, Block toBlock) {
        this(block, BlockFace.SELF);
        this.to = toBlock;
    }

    public Block getToBlock() {
        if (to == null) to = block.getRelative(face);
        return to;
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
