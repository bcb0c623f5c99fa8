/*
 * Hidden parent command that groups the give, set and take subcommands for island points, usable
 * only while points are enabled.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.command.Visibility;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqPointsEnabled;

public class CmdIslandPoints extends IslandCommand
{
	/**
	 * Each child command sets its own alias: give, set and take.
	 */
	public CmdIslandPointsGive cmdIslandPointsGive = new CmdIslandPointsGive();
	public CmdIslandPointsSet cmdIslandPointsSet = new CmdIslandPointsSet();
	public CmdIslandPointsTake cmdIslandPointsTake = new CmdIslandPointsTake();

	public CmdIslandPoints() {
		this.setVisibility(Visibility.SECRET);
		this.setDesc("Handle the points of an team");

		this.addRequirements(ReqPointsEnabled.get());
	}

}
