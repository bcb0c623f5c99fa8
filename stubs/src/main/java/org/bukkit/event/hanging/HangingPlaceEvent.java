// Stand-in for Bukkit's org.bukkit.event.hanging.HangingPlaceEvent (host API).
package org.bukkit.event.hanging;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Hanging;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class HangingPlaceEvent extends HangingEvent implements Cancellable {
    private final Player player;
    private final Block block;

    /**
     * blockFace is dropped; Bukkit returns it from getBlockFace.
     */
    public HangingPlaceEvent(Hanging hanging, Player player, Block block, BlockFace blockFace) {
        super(hanging);
        this.player = player;
        this.block = block;
    }

    public Player getPlayer() {
        return player;
    }

    public Block getBlock() {
        return block;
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
