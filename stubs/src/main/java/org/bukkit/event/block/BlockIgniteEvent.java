// Stand-in for Bukkit's org.bukkit.event.block.BlockIgniteEvent (host API).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class BlockIgniteEvent extends BlockEvent implements Cancellable {
    private final IgniteCause cause;
    private final Entity ignitingEntity;

    public BlockIgniteEvent(Block block, IgniteCause cause, Entity ignitingEntity) {
        super(block);
        this.cause = cause;
        this.ignitingEntity = ignitingEntity;
    }

    /**
     * This and the four-argument constructor drop ignitingBlock; Bukkit keeps it for
     * getIgnitingBlock.
     */
    public BlockIgniteEvent(Block block, IgniteCause cause, Block ignitingBlock) {
        this(block, cause, (Entity) null);
    }

    public BlockIgniteEvent(Block block, IgniteCause cause, Entity ignitingEntity, Block ignitingBlock) {
        this(block, cause, ignitingEntity);
    }

    public IgniteCause getCause() {
        return cause;
    }

    public Player getPlayer() {
        return ignitingEntity instanceof Player player ? player : null;
    }

    public enum IgniteCause {
        LAVA, FLINT_AND_STEEL, SPREAD, LIGHTNING, FIREBALL, ENDER_CRYSTAL, EXPLOSION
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
