/*
 * Hidden admin command that grants vote flight time to a player. When that player can use it right
 * away, it also turns flight on for them.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandAddVote extends IslandCommand
{
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	public CmdIslandAddVote()
	{
		// Drops the inherited permission setup, so the ADDVOTE requirement below is the only
		// permission check.
		this.removeBuiltInPerms();
		this.setAliases("addvote");
		this.setDesc("Add a vote to a specific player");
		this.setVisibility(Visibility.SECRET);

		this.addParameter(TypeAPlayer.get(), "player");

		this.addRequirements(RequirementHasPerm.get(Permission.ADDVOTE));
	}

	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //

	@Override
	public void perform() throws MassiveException
	{
		// With vote-to-fly off, the command ends quietly: no time is added and no message is sent.
		if (!Conf.get().voteToFly) return;

		APlayer player = this.readArg();
		player.addFlightTime(Conf.get().addTimePerVote);

		// Flight is switched on only for an online player who passes canEnableFly. An offline
		// player gets only the added time.
		if (player.isOnline() && player.canEnableFly())
		{
			player.getPlayer().setAllowFlight(true);
		}
	}

}
