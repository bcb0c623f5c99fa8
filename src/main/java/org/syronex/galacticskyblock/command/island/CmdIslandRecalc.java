/*
 * Starts a value recalculation for the sender's island. It needs the RECALC permission, an elapsed
 * cooldown since the island's last update, and no global top-list recalculation in progress. A
 * callback reports value and level to the island, and both the start and the finish are logged.
 */
package org.syronex.galacticskyblock.command.island;

import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.task.IslandTopUpdateTask;
import org.syronex.galacticskyblock.task.IslandValueCalculationTask;

public class CmdIslandRecalc extends IslandCommand
{

	public CmdIslandRecalc() {
		this.setDesc("Recalculate your teams value");

		this.addRequirements(ReqHasIsland.get());
	}

	@Override
	public void perform()
	{
		if(!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.RECALC, true)) return;

		final long lastLevelCalc = senderIsland.getUpdatedMs();
		final long manualDelayMs = Conf.get().islandValueManualDelayMs;
		final long now = System.currentTimeMillis();

		// With a 60000 ms delay and a last update 20000 ms ago, 20000 < 60000, so the sender sees
		// the remaining 40000 ms and the stored value and level. Overriding players skip this
		// check.
		if (now - lastLevelCalc < manualDelayMs && !senderAPlayer.isOverriding()) {
			long values = this.senderIsland.getIslandValue();
			long level = this.senderIsland.getIslandValueLevels();

			msg(LangConf.get().msgMustWaitToCalc, LibUtil.getTimeDescription(manualDelayMs - (now - lastLevelCalc)));
			msg(LangConf.get().msgIslandLevel, NumberUtil.format(values), NumberUtil.format(level));

			return;
		}

		// Checked after the cooldown, so a player who must still wait sees the wait message first.
		if (IslandTopUpdateTask.get().isCurrentlyRecalculating()) {
			msg(LangConf.get().msgGlobalRecalc);

			return;
		}

		final Island island = this.senderIsland;

		IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(
				System.currentTimeMillis(),
				Conf.get().formatRecalculatingBeginLog.replace("{player}", this.sender.getName())));

		island.msg(LangConf.get().msgRecalcBeginning);

		// A null result is reported to the sender only. On success the value shown is the raw
		// block count plus the raw spawner count plus the extra value. The update time is stamped
		// at completion, so the cooldown runs from the end of the count.
		new IslandValueCalculationTask(island).beginCounting(results -> {
			if (results == null) {
				this.msg(LangConf.get().msgRecalcIslandIssue);
				return;
			}

			final long values = results.getRawBlockCount() + results.getRawSpawnerCount() + results.getIslandExtraValue();
			final long level = results.getIslandLevel();

			island.setUpdatedMs(System.currentTimeMillis());

			island.msg(LangConf.get().msgRecalcFinished, NumberUtil.format(values), NumberUtil.format(level));

			IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(
					System.currentTimeMillis(),
					Conf.get().formatCalFinishedLog));
		});
	}

}
