/*
 * Removes an amount of points from an island chosen by team or player name, then replies with the
 * formatted amount and the island name.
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

public class CmdIslandPointsTake extends IslandCommand {

	public CmdIslandPointsTake() {
		this.removeBuiltInPerms();

		this.setAliases("take");
		this.setDesc("Take team points");

		this.addParameter(TypeIslandAndAPlayerNames.get(), "team/player");
		this.addParameter(TypeLong.get(), "amount");
	}

	public void perform() throws MassiveException
	{
		final Island island = TypeIsland.get().read(this.readArg());
		final long number = this.readArg();

		if (island.isNone()) {
			this.msg(LangConf.get().msgIslandNotFound);
			return;
		}

		// removePoints gets the amount as parsed. The reply puts the amount before the island
		// name, the reverse of give and set, so msgPointsTaken must order its placeholders to
		// match.
		island.removePoints(number);

		msg(LangConf.get().msgPointsTaken, NumberUtil.format(number), island.getName());
	}

}
