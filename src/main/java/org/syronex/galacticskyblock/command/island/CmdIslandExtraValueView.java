/*
 * Shows the extra value stored on an island, named directly or through a player's name, without
 * recalculating anything.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;

public class CmdIslandExtraValueView extends IslandCommand {
	
	public CmdIslandExtraValueView() {
		this.removeBuiltInPerms();
		this.setAliases("view");
		
		this.setDesc("View an teams's extra value amount");
		
		this.addParameter(TypeIslandAndAPlayerNames.get(), "team/player");
	}
	
	@Override
	public void perform() throws MassiveException {
		Island island = TypeIsland.get().read(this.readArg());
		
		// A name that resolves to the none island gets the not-found message instead of a value.
		if (island.isNone()) {
			this.msg(LangConf.get().msgIslandNotFound);
			return;
		}
		
		long amount = island.getExtraValue();
		
		this.msg(LangConf.get().msgExtraValueView, island.getName(), NumberUtil.format(amount));
	}
}
