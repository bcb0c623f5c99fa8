package org.syronex.galacticskyblock.generator;

import java.util.Random;

import org.bukkit.World;
import org.bukkit.generator.ChunkGenerator;

/**
 * Generator of the island world: every chunk is empty, with no bedrock or ground, so islands
 * float over the void.
 */
public class ChunkGeneratorWorld extends ChunkGenerator {

    // 256 blocks of height in sections of 16; a null section is all air.
    private static final int SECTIONS = 16;

    @Override
    public byte[][] generateBlockSections(World world, Random random, int x, int z, BiomeGrid biomes) {
        return new byte[SECTIONS][];
    }

}
