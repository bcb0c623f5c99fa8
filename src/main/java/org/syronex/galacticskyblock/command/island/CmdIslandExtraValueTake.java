/*
 * Lowers an island's extra value by an amount, with the result floored at zero. It then logs a
 * begin entry and recalculates through the shared recalculate in CmdIslandExtraValueSet, unless
 * the top-update task is recalculating.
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

public class CmdIslandExtraValueTake extends IslandCommand {
	
	public CmdIslandExtraValueTake() {
		this.removeBuiltInPerms();
		this.setAliases("take");
		
		this.setDesc("Take an teams's extra value amount");
		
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
		
		// The result is clamped at zero: taking 700 from 500 stores 0, not -200, while the message
		// still reports 700. A negative amount raises the value; for example, -100 taken from 500
		// gives 600.
		long remainingAmount = Math.max(island.getExtraValue() - amount, 0);
		
		island.setExtraValue(remainingAmount);
		
		this.msg(LangConf.get().msgExtraValueTaken, NumberUtil.format(amount), island.getName());
		
		// The new value is kept even when the log entry and the recalculation are skipped here.
		if (IslandTopUpdateTask.get().isCurrentlyRecalculating()) {
			return;
		}
		IslandLogsDatabase.get()
				.addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(),
						Conf.get().formatRecalculatingBeginLog.replace("{player}", this.sender.getName())));
		
		CmdIslandExtraValueSet.recalculate(this, island);
	}
}
