/*
 * Revokes pending island invites, either for the listed players or, with the literal argument all,
 * for every UUID in the island's invite set. perform builds the target set, checks the invite
 * permission, and then handles each target. For each one it skips members and players without an
 * invite, tells the player, removes the invite and queues a log line. The logs are written in one
 * batch after the loop. In all mode the per-player island messages and change marks are left out,
 * and one summary message and one changed call come at the end instead.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.container.TypeSet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandDeinvite extends IslandCommand {
	
	public CmdIslandDeinvite() {

		// Description
		this.setDesc("De-invite specific players " + "from the team");

		// Aliases
		this.addAliases("uninvite");

		// Parameters
		this.addParameter(TypeSet.get(TypeAPlayer.get()), "players/all", true);

		// Requirements
		this.addRequirements(ReqHasIsland.get());
	}

	@Override
	public void perform() throws MassiveException {
		Set<APlayer> players = new HashSet<>();

		// The flag is set before the lambda below is built, and the lambda reads it through this
		// captured object.
		AtomicBoolean all = new AtomicBoolean(false);

		// argAt returns the raw text, so "all" is matched here before the argument is parsed as a
		// player set.
		if (this.argAt(0).equalsIgnoreCase("all")) {
			Set<UUID> invitedPlayers = this.senderIsland.getInvitedUUIDs();
			if (invitedPlayers.isEmpty()) {
				// An empty invite set aborts with a message, so no summary for zero players is
				// sent.
				throw new MassiveException().addMsg(LangConf.get().msgDeinviteNoneInvited);
			}
			all.set(true);
			invitedPlayers.forEach(inv -> players.add(APlayer.get(inv)));
		} else {
			players.addAll(this.readArgAt(0));
		}

		// The permission check runs after the target set is built, so a bad player list fails
		// before the permission is checked.
		if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.INVITE, true)) {
			return;
		}

		IslandLogsDatabase database = IslandLogsDatabase.get();
		Map<Long, String> logs = new HashMap<>();

		players.forEach(player -> {
			// Members are reported and skipped, and players who were never invited are skipped
			// without a message.
			if (player.getIsland().equals(this.senderIsland)) {
				this.msg(LangConf.get().msgDeinviteAlreadyMember, player.getName());
				return;
			}

			if (!this.senderIsland.isInvited(player.getUuid())) {
				return;
			}

			//Send the invite revoke to the player
			player.msg(LangConf.get().msgDeinviteRevoked, this.senderAPlayer.getName(), this.senderIsland.describeTo(player));

			//Send invite revoke message to island.
			if (!all.get()) {
				// Outside all mode, each revoke is announced to the island on its own.
				this.senderIsland.msg(LangConf.get().msgDeinviteRevokedIsland, this.senderAPlayer.describeTo(this.senderIsland), player.describeTo(this.senderIsland));
			}

			//Remove invite
			this.senderIsland.removeInvitedUUID(player.getUuid());

			//Queue log entry for the database; the count queued so far keeps each key unique.
			logs.put(System.currentTimeMillis() + logs.size(), Conf.get().formatDeinvitedPlayerfromIslandLog.replace("{player_invited}", player.getName()).replace("{player}", this.senderAPlayer.getName()));

			//Mark island as changed.
			if (!all.get()) {
				// In all mode this is deferred to a single changed call after the loop.
				this.senderIsland.changed();
			}
		});

		//Add logs
		database.addLogs(this.senderIsland, logs);

		//Send final message
		if (all.get()) {
			// The size is the number of UUIDs that were in the invite set when the command started.
			this.senderIsland.msg(LangConf.get().msgDeinviteRevokedAll, this.senderAPlayer.getName(), NumberUtil.format(players.size()));
			this.senderIsland.changed();
		}
	}
}
