// Stand-in for Bukkit's org.bukkit.event.world.ChunkLoadEvent (host API).
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.HandlerList;

/**
 * The new-chunk flag is dropped in this stub, unlike Bukkit, which returns it from isNewChunk.
 */
public class ChunkLoadEvent extends ChunkEvent {

    public ChunkLoadEvent(Chunk chunk, boolean newChunk) {
        super(chunk);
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
