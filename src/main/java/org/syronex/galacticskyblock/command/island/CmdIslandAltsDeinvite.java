/*
 * Withdraws a pending alt invite from the sender's island and announces and logs the change. If
 * the target had no invite, it tells the sender so instead.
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

public class CmdIslandAltsDeinvite extends IslandCommand
{
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	public CmdIslandAltsDeinvite()
	{
		this.removeBuiltInPerms();
		this.setAliases("deinvite");

		this.setDesc("Deinvite an invited alt from your team");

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

		// The permission check comes before any change, so without MANAGE_ALTS the invite set is
		// left alone.
		if (!island.hasPerm(player, IslandPerm.MANAGE_ALTS, true)) return;

		// Only an existing invite is removed. A player who was never invited, or whose invite was
		// used up by joining, gets the "not invited" message instead.
		if (island.isInvitedAlt(target.getUuid())) {
			island.removeInvitedAlts(target.getUuid());

			island.msg(LangConf.get().msgAltsDeinvited, player.getName(), target.getName());

			// Both placeholders are filled, {player_alt} with the target's name and {player} with
			// the sender's, and the entry is timestamped now.
			IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Conf.get().formatIslandDeInviteLog.replace("{player_alt}", target.getName()).replace("{player}", player.getName())));
		} else player.msg(LangConf.get().msgAltsDeinvitedNot);
	}

}
