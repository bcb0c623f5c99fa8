/*
 * Ranks islands for the island-top listing, checked once a second and run either on the
 * auto-update interval or when the force flag is set. beginUpdate marks the task busy and clears
 * the position cache. An async thread then scores each normal island, sorts the scores, assigns
 * consecutive positions from 1 and fills the cache. Finally it clears the busy flag and records
 * the finish time. IslandTopUpdateTask sets the force flag when it finishes recalculating values.
 */
package org.syronex.galacticskyblock.task;

import com.massivecraft.massivecore.ModuloRepeatTask;
import com.massivecraft.massivecore.util.MUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.SortedSet;

import org.bukkit.Bukkit;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.DataConf;
import org.syronex.galacticskyblock.entity.Island;

public class IslandTopTrackerTask extends ModuloRepeatTask {

    private static final IslandTopTrackerTask instance = new IslandTopTrackerTask();

    public static IslandTopTrackerTask get()
    {
        return instance;
    }

    /**
     * Maps a 1-based position to an island; it is emptied at the start of each update and refilled
     * as positions are assigned, so it is partial while one runs.
     */
    public Map<Integer, Island> islandTopPositionCache = new HashMap<>();

    @Override
    public long getDelayMillis() {
        return 1000;
    }

    /**
     * volatile because the async ranking thread clears it while the scheduled invoke reads it.
     */
    private volatile boolean updating = false;
    private boolean forceUpdate = false;

    @Override
    public void invoke(long now) {
        // A forced update starts even while auto-calculation is off, but never while one is
        // running; the force flag then waits for the next run.
        if (!isUpdating() && (Conf.get().islandTopAutoCalculate && getMilliSinceLastUpdate() >= getMilliAutoUpdate() || isForceUpdate())) beginUpdate();
    }

    public boolean isUpdating()
    {
        return this.updating;
    }

    public boolean isForceUpdate()
    {
        return this.forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate)
    {
        this.forceUpdate = forceUpdate;
    }

    private void beginUpdate()
    {
        this.updating = true;
        this.forceUpdate = false;
        this.islandTopPositionCache.clear();
        Bukkit.getScheduler().runTaskAsynchronously(GalacticSkyBlock.get(), () ->
        {
            // gather all the island points
            Map<Island, Long> islandValues = new HashMap<>();

            // Any mode other than VALUE, in any letter case, ranks by total points; VALUE ranks by
            // island value and leaves out islands that have none.
            if(!Conf.get().isTOPUse.equalsIgnoreCase("VALUE"))
            {
                IslandColl.get().getAll().stream().filter(Island::isNormal).forEach(island -> islandValues.put(island, island.getTotalPoints()));
            } else {
                IslandColl.get().getAll().stream().filter(Island::isNormal).filter(island -> island.getIslandValue() != null) .forEach(island -> islandValues.put(island, island.getIslandValue()));
            }

            // sort the island points
            SortedSet<Map.Entry<Island, Long>> islandValuesSorted = MUtil.entriesSortedByValues(islandValues, false);

            // get position a-kin to Island Top
            int position = 1;

            for (Map.Entry<Island, Long> islandEntry : islandValuesSorted)
            {
                Island island = islandEntry.getKey();
                // Skipped islands take no position, so positions stay consecutive; an island with
                // no name is also deleted here.
                if (island == null || island.detached() || island.getName() == null)
                {
                    if (island != null && island.getName() == null) {
                        island.deleteIsland(null);
                    }
                    continue;
                }

                island.setIslandTopPosition(position);
                this.islandTopPositionCache.put(position, island);
                position++;
            }

            this.updating = false;
            // Stamping the time at the end makes the auto interval count from when ranking
            // finished, not when it began.
            DataConf.get().setLastIslandTopUpdateMs();
        });
    }

    private long getMilliSinceLastUpdate()
    {
        return System.currentTimeMillis() - DataConf.get().lastIslandTopUpdateMs;
    }

    private long getMilliAutoUpdate()
    {
        return Conf.get().islandTopUpdateDelayMs;
    }
}
