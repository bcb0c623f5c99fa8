// Stand-in for Bukkit's org.bukkit.event.entity.EntityChangeBlockEvent (host API).
package org.bukkit.event.entity;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityChangeBlockEvent extends EntityEvent implements Cancellable {
    private final Block block;

    /**
     * Ignores to and data; Bukkit keeps them for getTo and getData.
     */
    public EntityChangeBlockEvent(Entity what, Block block, Material to, byte data) {
        super(what);
        this.block = block;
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
