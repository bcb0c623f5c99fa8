/*
 * Overwrites an island's points with a given amount, the island chosen by team or player name.
 * When the optional third argument is true, the same value is also written to its total points.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.primitive.TypeLong;

import org.syronex.galacticlib.type.TypeBoolean;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;

public class CmdIslandPointsSet extends IslandCommand {

	public CmdIslandPointsSet() {
		this.removeBuiltInPerms();

		this.setAliases("set");
		this.setDesc("Set an team points");

		this.addParameter(TypeIslandAndAPlayerNames.get(), "team/player");
		this.addParameter(TypeLong.get(), "amount");
		this.addParameter(TypeBoolean.get(), "updateTotalPoints", "false");
	}

	public void perform() throws MassiveException
	{
		final Island island = TypeIsland.get().read(this.readArg());
		final long number = this.readArg();
		// The flag defaults to false both in the parameter declaration and here. For example, "set
		// X 100" changes only points, while "set X 100 true" sets both points and total to 100.
		final boolean updateTotal = this.readArg(false);

		if (island.isNone()) {
			this.msg(LangConf.get().msgIslandNotFound);
			return;
		}

		island.setPoints(number);

		if(updateTotal)
			island.setTotalPoints(number);

		msg(LangConf.get().msgPointsSet, island.getName(), NumberUtil.format(number));
	}

}
