/*
 * Adds a player to the sender's island's invited-alt set, so they may join it as an alt even while
 * alts are closed. The invite is then announced and logged.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandAltsInvite extends IslandCommand
{
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	public CmdIslandAltsInvite()
	{
		this.removeBuiltInPerms();
		this.setAliases("invite");

		this.setDesc("Invite an alt to your team");

		this.addParameter(TypeAPlayer.get(), "target");

		this.addRequirements(ReqHasIsland.get());
	}

	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //

	@Override
	public void perform() throws MassiveException
	{
		APlayer target = this.readArg();
		APlayer player = this.senderAPlayer;
		Island island = this.senderIsland;

		// MANAGE_ALTS on the island is required before any check on the target.
		if (!island.hasPerm(player, IslandPerm.MANAGE_ALTS, true)) return;

		// A repeat invite changes nothing and only tells the sender the target is already invited.
		if (island.isInvitedAlt(target.getUuid())) player.msg(LangConf.get().msgAltsInvitedAlready);
		else
		{
			// A target who already has an island is refused before the invite is stored, so the
			// set only gains players who had no island at invite time.
			if (target.hasIsland()) {
				player.msg(LangConf.get().msgAltsInvitedAlreadyGot);
				return;
			}

			island.addInvitedAlt(target.getUuid());

			island.msg(LangConf.get().msgAltsInvitedIsland, player.getName(), target.getName());

			// This is logged with the target in {player_alt} and the sender in {player}, matching
			// the deinvite entry.
			IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Conf.get().formatIslandInviteLog.replace("{player_alt}", target.getName()).replace("{player}", player.getName())));
		}
	}

}
