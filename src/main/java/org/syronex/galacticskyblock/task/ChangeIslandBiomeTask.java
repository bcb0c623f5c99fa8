/*
 * Rewrites the biome of every block column in an island's square, in batches on a repeating Bukkit
 * timer. beginCounting logs the start and schedules a run every 20 ticks. Each run resumes from
 * the saved xDone/zDone cursor and walks z along the current x. When x passes the far edge, the
 * run cancels the timer, logs completion and passes the running count to the callback.
 */
package org.syronex.galacticskyblock.task;

import com.massivecraft.massivecore.util.Txt;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.scheduler.BukkitTask;
import org.syronex.galacticlib.util.Callback;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.util.CallbackTask;

public class ChangeIslandBiomeTask implements CallbackTask<Integer> {

    /**
     * Because the test is count++ > SPEED, a run sets 102 columns before yielding: it returns when
     * count was already 101.
     */
    private final static int SPEED = 100;

    private int xDone;
    private int zDone;
    /**
     * Counts every column set plus one per finished row, so a 200-block island reports 40,000 +
     * 200 = 40,200.
     */
    private int chunksTransitioned = 0;

    private boolean inProgress = false;

    private final Biome biome;
    private final Island island;
    private BukkitTask bukkitTask;

    public ChangeIslandBiomeTask(Island island, Biome biome)
    {
        this.xDone = island.getMinX();
        this.zDone = island.getMinZ();
        this.biome = biome;
        this.island = island;
    }

    @Override
    public void beginCounting(Callback<Integer> callbackWhenComplete) {
        IslandLogsDatabase.get().addLog(this.island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), "Island biome change has begun transitioning the Island Biome to " + Txt.getNicedEnum(this.biome)));
        World world = this.island.getCenter().getWorld();
        bukkitTask = Bukkit.getScheduler().runTaskTimer(GalacticSkyBlock.get(), () ->
        {
            // Stops a run from starting while an earlier one has not returned; the flag is only
            // cleared when a batch yields.
            if (inProgress) return;
            inProgress = true;
            int count = 0;
            outer: for (;;)
            {
                // x covers minX up to but not including minX + islandDistance, and z the same from
                // minZ, so the region is a square of islandDistance columns per side.
                if (xDone >= (island.getMinX() + island.getIslandDistance()))
                {
                    this.bukkitTask.cancel();
                    IslandLogsDatabase.get().addLog(this.island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), "Island biome change has been complete."));
                    callbackWhenComplete.call(this.chunksTransitioned);
                    break;
                }

                for (;;)
                {
                    if (zDone >= (island.getMinZ() + island.getIslandDistance()))
                    {
                        xDone++;
                        zDone = island.getMinZ();
                        chunksTransitioned++;
                        continue outer;
                    }

                    world.setBiome(xDone, zDone, biome);
                    zDone++;
                    chunksTransitioned++;

                    if (count++ > SPEED)
                    {
                        inProgress = false;
                        return;
                    }
                }
            }
        }, 0L, 20L);
    }
}
