// Stand-in for Bukkit's org.bukkit.generator.ChunkGenerator (host API): fills a new chunk in the 1.8 byte-section form.
package org.bukkit.generator;

import java.util.Random;
import org.bukkit.World;

public abstract class ChunkGenerator {
    /** Biomes of one chunk, x and z from 0 to 15. */
    public interface BiomeGrid {
    }

    /**
     * Blocks of chunk (x, z): result[y >> 4] is null (all air) or 4096 legacy block ids, index
     * ((y & 15) << 8) | (z << 4) | x. Null means an empty chunk.
     */
    public byte[][] generateBlockSections(World world, Random random, int x, int z, BiomeGrid biomes) {
        return null;
    }
}
