/*
 * Checks each chunk loaded in the island world, and when its local block 0,0,0 is bedrock it
 * regenerates the chunk and logs a warning with the chunk's block coordinates.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import java.util.logging.Level;

import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.world.ChunkLoadEvent;
import org.syronex.galacticskyblock.GalacticSkyBlock;

public class CleanSuperFlatEngine extends Engine {
    // -------------------------------------------------------------------------
    // Instance
    // -------------------------------------------------------------------------

    private static final CleanSuperFlatEngine i = new CleanSuperFlatEngine();
    /**
     * Single shared instance registered as the listener.
     */
    public static CleanSuperFlatEngine get() {
        return i;
    }

    // -------------------------------------------------------------------------
    // Implement
    // -------------------------------------------------------------------------

    @EventHandler(priority = EventPriority.LOWEST)
    public void onChunkLoad(ChunkLoadEvent e) {
        // Make sure event is needed
        if (GalacticSkyBlock.getIslandWorld() == null || e.getWorld() != GalacticSkyBlock.getIslandWorld()) return;

        // Superflat generates bedrock at 0,0,0.
        if (e.getChunk().getBlock(0, 0, 0).getType().equals(Material.BEDROCK)) {
            // Regenerates the chunk in place by its chunk coordinates.
            e.getWorld().regenerateChunk(e.getChunk().getX(), e.getChunk().getZ());
            // Chunk coordinates times 16 give the chunk's corner in block coordinates: chunk 3,-2
            // is logged as 48,-32.
            GalacticSkyBlock.get().log(Level.WARNING, "Regenerating superflat chunk at " + e.getChunk().getX() * 16 + "," + e.getChunk().getZ() * 16);
        }
    }

}
