/*
 * Bans a chosen player from the sender's island. It checks the BAN permission and a chain of
 * refusals, then announces the ban and removes the target from the island's land. It also records
 * their UUID in the ban set and writes a log entry. If the target belonged to the same island,
 * they are dropped from it.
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
import org.syronex.galacticskyblock.object.Rel;

public class CmdIslandBan extends IslandCommand {

	public CmdIslandBan() {
		this.setDesc("Ban a player from your team");
		this.addParameter(TypeAPlayer.get(), "player");
		this.addRequirements(ReqHasIsland.get());
	}

	@Override
	public void perform() throws MassiveException {
		APlayer target = this.readArg();
		Island targetIsland = target.getIsland();

		boolean sameIsland = targetIsland == senderIsland;

		if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.BAN, true)) {
			return;
		}
		if (senderAPlayer.equals(target)) {
			this.msg(LangConf.get().msgBanSelf);
			return;
		}
		// Rank checks apply only to members of the sender's own island and are skipped when the
		// sender is overriding. A player from another island can be banned whatever their rank.
		if (sameIsland && !senderAPlayer.isOverriding()) {
			if (target.getRole() == Rel.LEADER) {
				this.msg(LangConf.get().msgBanLeader);
				return;
			}
			if (target.getRelationTo(targetIsland).isMoreThan(senderAPlayer.getRelationTo(targetIsland))) {
				this.msg(LangConf.get().msgBanHigherRel);
				return;
			}
			if (target.getRole() == senderAPlayer.getRole()) {
				this.msg(LangConf.get().msgBanSameRel);
				return;
			}
		}
		if (senderIsland.isBannedPlayer(target.getUuid())) {
			this.msg(LangConf.get().msgBanAlready);
			return;
		}
		// This check runs for every target, so an overriding player is never banned, even by a
		// sender who is also overriding.
		if (target.isOverriding()) {
			this.msg(LangConf.get().msgBanCannot);
			return;
		}
		senderIsland.msg(LangConf.get().msgBanBanned, senderAPlayer.describeTo(senderIsland, true), target.getName());
		if (sameIsland) {
			target.msg(LangConf.get().msgBanSame, senderAPlayer.describeTo(target, true), senderIsland.describeTo(target));
		}
		target.ejectFromIslandLand(senderIsland);
		senderIsland.addBannedPlayer(target.getUuid());
		IslandLogsDatabase.get().addLog(senderIsland, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Conf.get().formatbannedfromislandLog.replace("{banned_player}", target.getName()).replace("{player}", senderAPlayer.getName())));
		if (sameIsland) {
			// A leader reaches this point only when the sender is overriding, because otherwise a
			// same-island leader is refused earlier. A replacement leader is found while the
			// target is still a member, before leaveIsland runs.
			if (target.getRole() == Rel.LEADER) {
				senderIsland.findNewLeader();
			}
			senderIsland.removeInvitedUUID(target.getUuid());
			target.leaveIsland();
		}
	}

}
