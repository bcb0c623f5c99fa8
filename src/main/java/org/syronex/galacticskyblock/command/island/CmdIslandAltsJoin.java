/*
 * Lets a player join a named island as an alt. The checks run in a fixed order: the size limit,
 * then whether the player already belongs to a normal island, then whether the island is open, has
 * invited them or is being overridden. Only after all three pass are the messages sent, the join
 * made, the invite removed and a log entry written.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;

public class CmdIslandAltsJoin extends IslandCommand
{
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	public CmdIslandAltsJoin()
	{
		// Aliases
		this.removeBuiltInPerms();
		this.setAliases("join");

		// Description
		this.setDesc("join an team as an alt");

		// Parameters
		this.addParameter(TypeIsland.get(), "team");

		// Requirements
		this.addRequirements(RequirementIsPlayer.get());
	}

	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //

	@Override
	public void perform() throws MassiveException
	{
		Island parent = this.readArg();
		APlayer player = this.senderAPlayer;

		// Any one of these is enough: open alts, a pending invite for this player, or override
		// mode.
		boolean open = parent.isAltsOpen() || parent.isInvitedAlt(player.getUuid()) || player.isOverriding();

		// A max of 0 or less means there is no cap. For example, a max of 5 with 5 current alts
		// refuses the join, even for an invited player, unless the sender is overriding.
		if (!this.senderAPlayer.isOverriding() && parent.getMaxAltSize() > 0 && parent.getCurrentAltSize() >= parent.getMaxAltSize())
		{
			this.senderAPlayer.msg(LangConf.get().msgAltsJoinFull, parent.describeTo(player), NumberUtil.format(parent.getMaxAltSize()), player.describeTo(this.senderAPlayer));
			return;
		}

		// A member of a normal island cannot also join as an alt.
		if (player.getIsland().isNormal())
		{
			this.msg(LangConf.get().msgJoinAlreadyOnIsland, player.describeTo(this.senderAPlayer), "your");
			return;
		}

		if (!open)
		{
			player.msg(LangConf.get().msgAltsJoinCannot);
			return;
		}

		parent.msg(LangConf.get().msgAltsJoinedIsland, player.describeTo(parent, true));

		this.msg(LangConf.get().msgAltsJoinJoined, player.describeTo(this.senderAPlayer, true), parent.getName());

		player.joinIslandAsAlt(parent);
		// This runs after the join, so the invite that was just used is cleared and cannot be used
		// again.
		parent.removeInvitedAlts(player.getUuid());

		IslandLogsDatabase.get().addLog(parent, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Conf.get().formatIslandJoinedAltLog.replace("{player}", player.getName())));
	}

}
