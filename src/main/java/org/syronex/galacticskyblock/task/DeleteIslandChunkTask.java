/*
 * Queues the whole chunks inside an island's square for regeneration and works through them a
 * batch per second. deleteIsland computes the chunk set and stores it under the island. While
 * anything is queued, each invoke calls deleteChunks, which regenerates chunks across islands in
 * map order. An island whose set has emptied is detached and dropped on a later pass. The pending
 * checks read the same map, so an island counts as pending until that final removal.
 */
package org.syronex.galacticskyblock.task;

import com.google.common.collect.Sets;
import com.massivecraft.massivecore.ModuloRepeatTask;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.syronex.galacticlib.pair.PositionPair;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;

public class DeleteIslandChunkTask extends ModuloRepeatTask {

    private static final DeleteIslandChunkTask instance = new DeleteIslandChunkTask();

    public static DeleteIslandChunkTask get()
    {
        return instance;
    }

    /**
     * Each island's remaining chunk coordinates; sets shrink as chunks are regenerated, and an
     * empty set marks an island waiting to be detached.
     */
    private final Map<Island, Set<PositionPair<Integer, Integer>>> chunksToClear = new HashMap<>();

    @Override
    public long getDelayMillis() {
        return TimeUnit.SECONDS.toMillis(1);
    }

    @Override
    public void invoke(long now)
    {
        if (this.chunksToClear.isEmpty()) return;
        this.deleteChunks(Conf.get().chunksToDeletePerSecond);
    }

    public void deleteIsland(Island island, Player deleter)
    {
        if (island == null || island.getCenter() == null) return;
        World world = island.getCenter().getWorld();
        String name = deleter == null ? "Console" : deleter.getName();
        if (world == null) return;

        // Only chunks lying entirely inside the island are kept. For minX -100 and islandDistance
        // 200 the whole-chunk range is -6..5 (blocks -96 to 95) while the covering range is -7..6,
        // so the loop skips -7 and 6 and leaves those shared chunks alone.
        PositionPair<Integer, Integer> minWholeChunk = new PositionPair<>(nearest16(island.getMinX(), true ), nearest16(island.getMinZ(), true));
        PositionPair<Integer, Integer> maxWholeChunk = new PositionPair<>(nearest16(island.getMinX() + Conf.get().islandDistance, false), nearest16(island.getMinZ() + Conf.get().islandDistance, false));
        PositionPair<Integer, Integer> minChunk = new PositionPair<>((int) Math.floor(island.getMinX() / 16.0D), (int) Math.floor(island.getMinZ() / 16.0D));
        PositionPair<Integer, Integer> maxChunk = new PositionPair<>((int) Math.floor((island.getMinX() + Conf.get().islandDistance) / 16.0D), (int) Math.floor((island.getMinZ() + Conf.get().islandDistance) / 16.0D));

        Set<PositionPair<Integer, Integer>> chunks = Sets.newHashSet();

        for (int x = minChunk.x; x <= maxChunk.x; x++)
            for (int z = minChunk.z; z <= maxChunk.z; z++)
            {
                if (x < minWholeChunk.x || x > maxWholeChunk.x || z < minWholeChunk.z || z > maxWholeChunk.z) continue;

                chunks.add(new PositionPair<>(x, z));
            }

        // put replaces any set already stored under an equal island key.
        this.chunksToClear.put(island, chunks);
        IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), name + " has begun the deletion of the island."));
    }

    public boolean isIslandLocationPendingDelete(Location centerLoc)
    {
        // Matches on Location equality with each queued island's center, so the caller must pass
        // that exact center.
        return this.chunksToClear.keySet().stream().anyMatch(island -> island.getCenter().equals(centerLoc));
    }

    public boolean isIslandPendingDelete(Island island)
    {
        return this.chunksToClear.keySet().stream().anyMatch(pendingIsland -> island.getId().equals(pendingIsland.getId()));
    }

    public int getPendingChunksToDelete()
    {
        return this.chunksToClear.values().stream().mapToInt(Set::size).sum();
    }

    public void deleteChunks(int amountToDelete)
    {
        int deleted = 0;

        Iterator<Map.Entry<Island, Set<PositionPair<Integer, Integer>>>> iterator = chunksToClear.entrySet().iterator();
        while (iterator.hasNext())
        {
            Map.Entry<Island, Set<PositionPair<Integer, Integer>>> entry = iterator.next();
            Island island = entry.getKey();
            World world = island.getCenter().getWorld();
            Set<PositionPair<Integer, Integer>> chunks = entry.getValue();
            // An island is detached only on a pass after its last chunk went, because the inner
            // loop can return before reaching this check.
            if (chunks.isEmpty())
            {
                if (island.attached()) island.detach();
                iterator.remove();
                continue;
            }

            Iterator<PositionPair<Integer, Integer>> chunkIterator = chunks.iterator();
            while (chunkIterator.hasNext())
            {
                PositionPair<Integer, Integer> chunkCoords = chunkIterator.next();
                world.regenerateChunk(chunkCoords.x, chunkCoords.z);
                chunkIterator.remove();
                // deleted is tested before it is incremented, so a call regenerates at most
                // amountToDelete + 1 chunks; with 2 it stops after the third. The partly emptied
                // set stays queued for the next second.
                if (deleted++ >= amountToDelete) return;
            }
        }
    }

    /**
     * Steps x to the nearest multiple of 16, upward or downward. Going up it returns the first
     * whole chunk at or above x: from -100 it reaches -96 and gives -6. Going down it returns the
     * chunk ending just below that boundary: from 100 it reaches 96 and gives floor(95/16) = 5.
     */
    private int nearest16(int x, boolean up)
    {
        for (;;)
        {
            if (x % 16 == 0)
            {
                if (!up)
                {
                    return (int) Math.floor((x - 1) / 16.0D);
                }
                return (int) Math.floor(x / 16.0D);
            }

            if (up)
            {
                x++;
                continue;
            }
            x--;
        }
    }
}
