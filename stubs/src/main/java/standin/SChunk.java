// Stand-in server part: a 16x256x16 chunk of blocks (Material + data byte, unset = AIR), biomes and tile data.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.bukkit.Chunk;
import org.bukkit.ChunkSnapshot;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.generator.ChunkGenerator;

final class SChunk implements Chunk {
    private final SWorld world;
    private final int x, z;
    private final Material[][] types = new Material[16][];
    private final byte[][] data = new byte[16][];
    private final Biome[] biomes = new Biome[256];
    /** Chest inventories, sign lines and spawner types by block index. */
    final Map<Integer, Object> tiles = new HashMap<>();
    boolean loaded;

    SChunk(SWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
        generate();
    }

    /** Fills the chunk from the world's generator; without one it stays air. */
    void generate() {
        Arrays.fill(types, null);
        Arrays.fill(data, null);
        // Every column starts as PLAINS here, while a real server takes biomes from the world's
        // biome source.
        Arrays.fill(biomes, Biome.PLAINS);
        tiles.clear();
        ChunkGenerator generator = world.getGenerator();
        if (generator == null) return;
        ChunkGenerator.BiomeGrid grid = new ChunkGenerator.BiomeGrid() {
        };
        // Only generateBlockSections is asked here, and only its block ids are kept, with data 0.
        // A CraftBukkit server first tries generateChunkData and generateExtBlockSections, falls
        // back to generate, and also runs the generator's populators.
        byte[][] sections = generator.generateBlockSections(world, new Random((long) x * 341873128712L + (long) z * 132897987541L), x, z, grid);
        if (sections == null) return;
        for (int s = 0; s < Math.min(16, sections.length); s++) {
            if (sections[s] == null) continue;
            for (int i = 0; i < 4096; i++) {
                Material m = Material.getMaterial(sections[s][i] & 0xFF);
                if (m != null && m != Material.AIR) set(s << 12 | i, m, (byte) 0);
            }
        }
    }

    static int index(int bx, int y, int bz) {
        return y << 8 | (bz & 15) << 4 | (bx & 15);
    }

    Material type(int index) {
        Material[] section = types[index >> 12];
        Material m = section == null ? null : section[index & 4095];
        return m == null ? Material.AIR : m;
    }

    byte data(int index) {
        byte[] section = data[index >> 12];
        return section == null ? 0 : section[index & 4095];
    }

    void set(int index, Material type, byte value) {
        int s = index >> 12;
        if (types[s] == null) {
            if (type == Material.AIR && value == 0) return;
            types[s] = new Material[4096];
            data[s] = new byte[4096];
        }
        if (types[s][index & 4095] != type) tiles.remove(index);
        types[s][index & 4095] = type;
        data[s][index & 4095] = value;
    }

    void biome(int bx, int bz, Biome biome) {
        biomes[(bz & 15) << 4 | (bx & 15)] = biome;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Block getBlock(int bx, int y, int bz) {
        return new SBlock(world, x << 4 | (bx & 15), y, z << 4 | (bz & 15));
    }

    @Override
    public ChunkSnapshot getChunkSnapshot() {
        Material[][] t = new Material[16][];
        byte[][] d = new byte[16][];
        for (int s = 0; s < 16; s++) {
            if (types[s] != null) {
                t[s] = types[s].clone();
                d[s] = data[s].clone();
            }
        }
        String worldName = world.getName();
        return new ChunkSnapshot() {
            @Override
            public int getX() {
                return x;
            }

            @Override
            public int getZ() {
                return z;
            }

            @Override
            public String getWorldName() {
                return worldName;
            }

            @Override
            public int getBlockTypeId(int bx, int y, int bz) {
                int i = index(bx, y, bz);
                Material m = t[i >> 12] == null ? null : t[i >> 12][i & 4095];
                return m == null ? 0 : m.getId();
            }

            @Override
            public int getBlockData(int bx, int y, int bz) {
                int i = index(bx, y, bz);
                return d[i >> 12] == null ? 0 : d[i >> 12][i & 4095];
            }
        };
    }

    @Override
    public Entity[] getEntities() {
        List<Entity> in = new ArrayList<>();
        for (Entity e : world.getEntities()) {
            if (e.getLocation().getBlockX() >> 4 == x && e.getLocation().getBlockZ() >> 4 == z) in.add(e);
        }
        return in.toArray(new Entity[0]);
    }

    @Override
    public BlockState[] getTileEntities() {
        List<BlockState> states = new ArrayList<>();
        for (int s = 0; s < 16; s++) {
            if (types[s] == null) continue;
            for (int i = 0; i < 4096; i++) {
                Material m = types[s][i];
                if (m != null && SBlockState.isTile(m)) {
                    int index = s << 12 | i;
                    states.add(getBlock(index & 15, index >> 8, index >> 4 & 15).getState());
                }
            }
        }
        return states.toArray(new BlockState[0]);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SChunk c && c.world == world && c.x == x && c.z == z;
    }

    @Override
    public int hashCode() {
        return 31 * x + z;
    }
}
