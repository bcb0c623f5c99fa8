package org.syronex.galacticskyblock.handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.syronex.galacticlib.pair.PositionPair;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;

/**
 * Keeps the chunk coordinates that cover the island's protected area, so entity, block and chunk
 * lookups do not recompute them from the island each time.
 */
public class IslandWorldHandler {

    // -------------------------------------------------- INSTANCE ---------------------------------------------------- //
    // Wont be changed if island isn't updated
    private final Set<PositionPair<Integer, Integer>> islandChunks = new HashSet<>();

    private World world;
    private final Island island;

    /**
     * Creates a world handler for an island
     * @param island island that you want to get data from.
     */
    public IslandWorldHandler(Island island) {
        this.island = island;
        this.refresh();
    }

    /**
     * Without a center this returns before clearing, so the previous chunk set and world stay as
     * they were.
     */
    public void refresh() {
        if (this.island.getCenter() == null) return;
        this.islandChunks.clear();
        this.world = this.island.getCenter().getWorld();
        // The extra 16 lets the loop pass minX + range, so the chunk holding the far edge is still
        // added. With min -50 and range 100, x runs -50, -34, ..., 62 and gives chunks -4 to 3.
        for (int x = this.island.getMinProtectedX(); x < this.island.getMinProtectedX() + this.island.getProtectionRange() + 16; x += 16) {
            for (int z = this.island.getMinProtectedZ(); z < this.island.getMinProtectedZ() + this.island.getProtectionRange() + 16; z += 16) {
                // The shift floors toward negative infinity, so -1 maps to chunk -1 and 17 to
                // chunk 1. Two steps in one chunk give equal pairs, which the set keeps only once.
                this.islandChunks.add(new PositionPair<>(x >> 4, z >> 4));
            }
        }
    }

    /**
     * Get world handler's world.
     * @return world that island handler uses.
     */
    public World getWorld() {
        return world;
    }

    /**
     * Checks if location is near border of world handler's island.
     * @param location location to check for border distance.
     * @return true or false if location is near border or not.
     */
    public boolean isLocationNearBorder(Location location) {
        int minX = this.island.getMinProtectedX();
        int minZ = this.island.getMinProtectedZ();
        int maxX = this.island.getMaxProtectedX();
        int maxZ = this.island.getMaxProtectedZ();

        int x = location.getBlockX();
        int z = location.getBlockZ();

        int range = Conf.get().borderDisplayRadius;

        // This is false only when all four distances (location to edge, inward) exceed the
        // radius. Any one distance at or below the radius makes it true.
        return
                !(x - minX > range &&
                        z - minZ > range &&
                        maxX - x > range &&
                        maxZ - z > range);
    }

    /**
     * Checks if location is in world handler's island space.
     * @param location that you want to check.
     * @see {@link IslandWorldHandler#inIslandSpace(int, int)}
     * @return true or false depending is location in island space or not.
     */
    public boolean inIslandSpace(Location location) {
        // The world is compared first, so equal coordinates in another world never count as island
        // space.
        if (!location.getWorld().equals(this.getWorld())) return false;

        // The cast truncates toward zero, so x = -0.5 gives 0, where getBlockX() would give -1.
        return inIslandSpace((int) location.getX(), (int) location.getZ());
    }

    /**
     * Checks if x and z are in island space.
     * @param x x position on map
     * @param z z position on map
     * @see {@link IslandWorldHandler#inIslandSpace(Location)}
     * @return true or false depending is {x, z} in island space or not.
     */
    public boolean inIslandSpace(int x, int z) {
        // The range is half-open: the minimum is included and center + distance / 2 is excluded.
        // The island's center must be set. Integer division makes a distance of 101 reach 50
        // blocks past the center.
        if (x < this.island.getMinX() ||
                x >= this.island.getCenter().getBlockX() + this.island.getIslandDistance() /2
        ) return false;
        return z >= this.island.getMinZ() &&
                z < this.island.getCenter().getBlockZ() + this.island.getIslandDistance() /2;
    }

    /**
     * Checks if location is in island protected space.
     * @param location that you want to check.
     * @see {@link IslandWorldHandler#inProtectedIslandSpace(int, int)}
     * @return true if {@code location} is in island protected space.
     */
    public boolean inProtectedIslandSpace(Location location) {
        if (!location.getWorld().equals(this.getWorld())) return false;

        return inProtectedIslandSpace((int) location.getX(), (int) location.getZ());
    }

    /**
     * Checks if {x, z} is in island protected space.
     * @param x x position on map
     * @param z z position on map
     * @see {@link IslandWorldHandler#inProtectedIslandSpace(Location)}
     * @return true if {x, z} is in island protected space.
     */
    public boolean inProtectedIslandSpace(int x, int z) {
        // Both sides are widened by one block. With center X 0, range 100 and a minimum protected
        // X of -50, x from -51 to 50 passes.
        if (x < this.island.getMinProtectedX()-1 ||
                x >= this.island.getCenter().getBlockX() + this.island.getProtectionRange() /2 +1
        ) return false;
        return z >= this.island.getMinProtectedZ()-1 &&
                z < this.island.getCenter().getBlockZ() + this.island.getProtectionRange() /2 +1;
    }

    /**
     * Gets list of entities on island depending on a predicate.
     * @param predicate that will be applied.
     * @return list of entities that match {@code predicate}.
     */
    public List<Entity> getEntitiesOnIsland(Predicate<Entity> predicate) {
        // Whole chunks are scanned, so entities in the parts of edge chunks outside the protected
        // area are included too.
        List<Entity> entities = new ArrayList<>();
        Set<Chunk> chunks = this.getIslandChunks();
        chunks.forEach(chunk -> {
            Arrays.stream(chunk.getEntities()).filter(predicate).forEach(entities::add);
        });
        return entities;
    }

    /**
     * Gets list of blocks on island depending on a predicate.
     * @param predicate that will be applied.
     * @return list of blocks that match {@code predicate}.
     */
    public List<BlockState> getBlocksOnIsland(Predicate<BlockState> predicate) {
        List<BlockState> blockStates = new ArrayList<>();
        Set<Chunk> chunks = this.getIslandChunks();
        // Only tile entities are scanned, so plain blocks never match, and the counts below cover
        // tile-entity blocks only.
        chunks.forEach(chunk -> Arrays.stream(chunk.getTileEntities()).filter(predicate).forEach(blockStates::add));
        return blockStates;
    }

    /**
     * Gets list of blocks of {@code material} on island.
     * @param material that you want to get.
     * @return list of blocks that match {@code material}.
     */
    public List<BlockState> getBlocksOnIsland(Material material) {
        // Only data value 0 matches, not every variant of the material.
        return this.getBlocksOnIsland(material, (byte) 0);
    }

    /**
     * Gets list of blocks of {@code material} type and {@code damage} byte on island.
     * @param material that you want to get.
     * @param damage block byte data
     * @return list of blocks that match {@code material} and {@code damage}.
     */
    public List<BlockState> getBlocksOnIsland(Material material, byte damage) {
        return this.getBlocksOnIsland(blockState -> blockState.getType() == material && blockState.getData().getData() == damage);
    }

    /**
     * Gets count of blocks of {@code material} on island.
     * @param material that you want to check.
     * @return count of {@code material} block that material has.
     */
    public int getCountOfBlocks(Material material) {
        return this.getCountOfBlocks(material, (byte) 0);
    }


    /**
     * Gets count of blocks of {@code material} with {@code damage} byte on island.
     * @param material that you want to check.
     * @param damage block byte data
     * @return count of {@code material} block that material has.
     */
    public int getCountOfBlocks(Material material, byte damage) {
        return this.getBlocksOnIsland(material, damage).size();
    }

    /**
     * Gets count of entities on island that matches.
     * @param entityType entity type that are you looking for.
     * @return count of {@code entityType} entities on island.
     */
    public int getCountOfEntities(EntityType entityType) {
        return this.getEntitiesOnIsland(entity -> entity.getType() == entityType).size();
    }

    /**
     * Gets all chunks in world handler's island area.
     * @see {@link IslandWorldHandler#getIslandChunkPairs()}
     * @see {@link IslandWorldHandler#getIslandChunks(int)}
     * @return set of chunks.
     */
    public Set<Chunk> getIslandChunks() {
        // Integer.MAX_VALUE puts no cap on the number of chunks.
        return this.getIslandChunks(Integer.MAX_VALUE);
    }

    /**
     * Gets chunks that are in island area.
     * @param chunkCount count of max chunks that you need
     * @see {@link IslandWorldHandler#getIslandChunkPairs()}
     * @return Set of chunks needed.
     */
    public Set<Chunk> getIslandChunks(int chunkCount) {
        // This set is a copy, so removing from it below leaves the stored chunk set unchanged.
        Set<PositionPair<Integer, Integer>> chunkPairs = this.getIslandChunkPairs();
        Iterator<PositionPair<Integer, Integer>> chunkPairIterator = chunkPairs.iterator();
        Set<Chunk> chunks = new HashSet<>();

        if (!chunkPairIterator.hasNext()) return chunks;
        // When the cap is below the total, set iteration order decides which chunks are returned.
        while (chunkPairIterator.hasNext() && chunks.size() < chunkCount) {
            PositionPair<Integer, Integer> pair = chunkPairIterator.next();

            int x = pair.x;
            int z = pair.z;

            // Unloaded chunks are loaded only for the lookup and unloaded again
            if (!this.world.isChunkLoaded(x, z)) {
                this.world.loadChunk(x, z);
                chunks.add(world.getChunkAt(x, z));
                this.world.unloadChunk(x, z);
            } else {
                chunks.add(this.world.getChunkAt(x, z));
            }

            // The removal affects only the local copy.
            chunkPairIterator.remove();
        }

        return chunks;
    }

    /**
     * Gets all chunk pairs that are in world handler's island area.
     * @see PositionPair
     * @see {@link IslandWorldHandler#getIslandChunks()}
     * @see {@link IslandWorldHandler#getIslandChunks(int)}
     * @return world handler's island chunk pairs.
     */
    public Set<PositionPair<Integer, Integer>> getIslandChunkPairs() {
        // Callers get a copy and may change it without affecting the stored set.
        return new HashSet<>(this.islandChunks);
    }

}
