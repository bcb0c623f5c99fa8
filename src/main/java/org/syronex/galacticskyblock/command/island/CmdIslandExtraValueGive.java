/*
 * Adds an amount to an island's extra value and then recalculates the island's worth. The first
 * argument may be an island or a player name, and TypeIsland resolves it to an Island. After the
 * update, a begin log entry is written and the shared recalculate in CmdIslandExtraValueSet does
 * the counting and reporting, unless the top-update task is recalculating.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.primitive.TypeLong;
import com.massivecraft.massivecore.util.Txt;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.task.IslandTopUpdateTask;

public class CmdIslandExtraValueGive extends IslandCommand {
	
	public CmdIslandExtraValueGive() {
		this.removeBuiltInPerms();
		this.setAliases("give");
		
		this.setDesc("Give an team extra value, and recalculate their worth.");
		
		this.addParameter(TypeIslandAndAPlayerNames.get(), "team/player");
		this.addParameter(TypeLong.get(), "amount");
	}
	
	@Override
	public void perform() throws MassiveException {
		// TypeIslandAndAPlayerNames supplies only the name, and TypeIsland.read turns it into an
		// Island.
		Island island = TypeIsland.get().read(this.readArg());
		
		long amount = this.readArg();
		
		// Unlike set, take and view, this command checks for null as well as for the none island.
		if (island == null || island.isNone()) {
			this.msg(Txt.parse("&cYou are not receiving extra value due to you being in no islands."));
			return;
		}
		
		island.addExtraValue(amount);
		
		this.msg(LangConf.get().msgExtraValueGiven, island.getName(), NumberUtil.format(amount));
		
		// While the top-update task is recalculating, the log entry and this island's own
		// recalculation are skipped. The extra value has already been added at this point.
		if (IslandTopUpdateTask.get().isCurrentlyRecalculating()) {
			return;
		}
		// The begin entry is logged before recalculate starts, and recalculate logs the finished
		// entry when counting completes.
		IslandLogsDatabase.get()
				.addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(),
						Conf.get().formatRecalculatingBeginLog.replace("{player}", this.sender.getName())));
		
		CmdIslandExtraValueSet.recalculate(this, island);
	}
}
