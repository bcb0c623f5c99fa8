/*
 * Adds an amount of points to an island chosen by team or player name, then replies with the
 * island name and the formatted amount.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.primitive.TypeLong;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;

public class CmdIslandPointsGive extends IslandCommand {

	public CmdIslandPointsGive() {
		this.removeBuiltInPerms();

		this.setAliases("give");
		this.setDesc("Give an team points");

		this.addParameter(TypeIslandAndAPlayerNames.get(), "team/player");
		this.addParameter(TypeLong.get(), "amount");
	}

	public void perform() throws MassiveException
	{
		// The first argument arrives as a name and is only turned into an Island here. The isNone
		// check below covers a name that resolves to the none island.
		final Island island = TypeIsland.get().read(this.readArg());
		final long number = this.readArg();

		if (island.isNone()) {
			this.msg(LangConf.get().msgIslandNotFound);
			return;
		}

		// The amount is passed to addPoints exactly as parsed, sign included.
		island.addPoints(number);

		msg(LangConf.get().msgPointsGiven, island.getName(), NumberUtil.format(number));
	}

}
