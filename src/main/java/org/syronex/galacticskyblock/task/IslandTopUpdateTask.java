/*
 * Recalculates island values in throttled batches. beginRecalculation queues all islands and sets
 * running, and invoke can also start a run on the auto interval. Each invoke starts
 * IslandValueCalculationTasks until the in-flight count reaches islandsPerInterval. Each task's
 * callback tallies success or failure and removes itself. Once the queue and the in-flight list
 * are both empty, the run ends, the finish time is stored and IslandTopTrackerTask is forced to
 * re-rank.
 */
package org.syronex.galacticskyblock.task;

import com.massivecraft.massivecore.ModuloRepeatTask;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.DataConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;

public class IslandTopUpdateTask extends ModuloRepeatTask {

    private static final IslandTopUpdateTask instance = new IslandTopUpdateTask();

    private final List<IslandValueCalculationTask> islandValueCalculationTasks = new ArrayList<>();
    private final List<Island> islandsLeftToRecalculate = new ArrayList<>();

    private int islandsPerInterval = 3;
    private int failedIslands = 0;
    private int updated = 0;

    private boolean running = false;

    public static IslandTopUpdateTask get()
    {
        return instance;
    }

    @Override
    public long getDelayMillis() {
        // This is the spacing between batches; the interval for starting a new run automatically
        // is islandValueAutoUpdateDelayMs.
        return Conf.get().islandValueUpdateDelayMs;
    }

    public boolean isCurrentlyRecalculating()
    {
        return this.running;
    }

    public int beginRecalculation(int islandsPerInterval)
    {
        this.islandValueCalculationTasks.clear();
        // addAll appends to whatever is still queued, and the returned size is the whole queue
        // length.
        this.islandsLeftToRecalculate.addAll(IslandColl.get().getAll());
        this.islandsPerInterval = islandsPerInterval;
        this.failedIslands = 0;
        this.updated = 0;

        if (Conf.get().islandUpdateProcessMessages) { MixinMessage.get().msgAll( LangConf.get().msgIslandTopRecalcBegun); }

        this.running = true;

        return this.islandsLeftToRecalculate.size();
    }

    @Override
    public void invoke(long now) {
        if (!this.isCurrentlyRecalculating() && Conf.get().islandValueAutoCalculate && this.getMilliSinceLastUpdate() >= this.getMilliAutoUpdate())
        {
            this.beginRecalculation(Conf.get().islandValueUpdateIslandsPer);
        }

        if (!this.isCurrentlyRecalculating()) return;

        // Counts free slots: with 3 per interval and 1 task still running, 2 islands are taken
        // this time; zero or fewer slots takes none.
        int amountToRecalculate = this.islandsPerInterval - this.islandValueCalculationTasks.size();

        if (amountToRecalculate > 0)
        {
            Iterator<Island> islandIterator = this.islandsLeftToRecalculate.iterator();
            // skipped islands also count towards the amount taken this interval
            for (int taken = 0; taken < amountToRecalculate && islandIterator.hasNext(); taken++)
            {
                Island island = islandIterator.next();
                islandIterator.remove();

                if (island == null || island.getId() == null || island.isNone()) continue;

                IslandValueCalculationTask calculationTask = new IslandValueCalculationTask(island);
                this.islandValueCalculationTasks.add(calculationTask);

                calculationTask.beginCounting(results -> {
                    // A null result counts as a failure; either way updatedMs is stamped and the
                    // slot is freed for the next batch.
                    if (results == null)
                    {
                        failedIslands++;
                    } else {
                        updated++;
                    }

                    this.islandValueCalculationTasks.remove(calculationTask);
                    island.setUpdatedMs(System.currentTimeMillis());
                });
            }
        }

        // Both lists must be empty, so a run ends only on an invoke after the last callback has
        // returned.
        if (this.islandsLeftToRecalculate.isEmpty() && this.islandValueCalculationTasks.isEmpty())
        {
            IslandTopTrackerTask.get().setForceUpdate(true);

            DataConf.get().setLastIslandValueUpdateMs();
            this.running = false;
            if (Conf.get().islandUpdateCompleteMessage) MixinMessage.get().msgAll(LangConf.get().msgIslandTopRecalcComplete, NumberUtil.format(updated), NumberUtil.format(failedIslands));
        } else
        {
            // Progress is logged only while islands are still unscheduled, not while the last
            // tasks are finishing.
            if (!this.islandsLeftToRecalculate.isEmpty()) GalacticSkyBlock.get().log(Txt.parse(LangConf.get().islandsLeftRecalcFormat, NumberUtil.format(this.islandsLeftToRecalculate.size())));
        }
    }

    private long getMilliSinceLastUpdate()
    {
        return System.currentTimeMillis() - DataConf.get().lastIslandValueUpdateMs;
    }

    private long getMilliAutoUpdate()
    {
        return Conf.get().islandValueAutoUpdateDelayMs;
    }
}
