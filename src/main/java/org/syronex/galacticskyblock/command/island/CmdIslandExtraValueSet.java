/*
 * Overwrites an island's extra value and then recalculates its worth. perform resolves the name to
 * an island, stores the amount and reports it. Unless the top-update task is recalculating, it
 * then logs a begin entry and calls recalculate. recalculate is package-private and shared with
 * the give and take subcommands. It starts an IslandValueCalculationTask and handles the results
 * in a callback.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.primitive.TypeLong;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.task.IslandTopUpdateTask;
import org.syronex.galacticskyblock.task.IslandValueCalculationTask;

public class CmdIslandExtraValueSet extends IslandCommand {
	
	public CmdIslandExtraValueSet() {
		this.removeBuiltInPerms();
		this.setAliases("set");
		
		this.setDesc("Set an team's extra value amount");
		
		this.addParameter(TypeIslandAndAPlayerNames.get(), "team/player");
		this.addParameter(TypeLong.get(), "amount");
	}
	
	@Override
	public void perform() throws MassiveException {
		Island island = TypeIsland.get().read(this.readArg());
		
		long amount = this.readArg();
		
		if (island.isNone()) {
			this.msg(LangConf.get().msgIslandNotFound);
			return;
		}
		
		island.setExtraValue(amount);
		
		this.msg(LangConf.get().msgExtraValueSet, island.getName(), NumberUtil.format(amount));
		
		// While the top update is recalculating, the new value is stored, but no log entry is
		// written and no recalculation starts here.
		if (IslandTopUpdateTask.get().isCurrentlyRecalculating()) {
			return;
		}
		IslandLogsDatabase.get()
				.addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(),
						Conf.get().formatRecalculatingBeginLog.replace("{player}", this.sender.getName())));
		
		recalculate(this, island);
	}
	
	/** Tells the island, then recalculates its worth; set, give and take all end here. */
	static void recalculate(IslandCommand command, Island island) {
		island.msg(LangConf.get().msgRecalcBeginning);
		
		new IslandValueCalculationTask(island)
				.beginCounting(results -> {
					// A null result means the count failed, and only the issuing command gets the
					// issue message, although the island has already seen the begin message.
					if (results == null) {
						command.msg(LangConf.get().msgRecalcIslandIssue);
						return;
					}
					
					// Worth is the sum of raw blocks, raw spawners and extra value; for example,
					// 10000 + 4000 + 1000 gives 15,000. The level is taken directly from the
					// results.
					long value = (results.getRawBlockCount() + results.getRawSpawnerCount() + results.getIslandExtraValue());
					long level = results.getIslandLevel();
					
					// The update time is stamped only when counting succeeds.
					island.setUpdatedMs(System.currentTimeMillis());
					
					island.msg(LangConf.get().msgRecalcFinished, NumberUtil.format(value), NumberUtil.format(level));
					
					IslandLogsDatabase.get()
							.addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(),
									Conf.get().formatCalFinishedLog));
				});
	}
}
