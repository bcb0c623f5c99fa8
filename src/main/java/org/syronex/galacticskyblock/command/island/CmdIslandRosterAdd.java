/*
 * Adds a player to the sender's island roster under a chosen rank, member by default. The checks
 * run in this order, each sending its own message and stopping: roster changes enabled, rank
 * allowed, island not none, sender's rank permitted, player not already listed, roster under its
 * limit. On success the whole island is told.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.command.type.TypeRel;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.object.Rel;

public class CmdIslandRosterAdd extends IslandCommand
{

	public CmdIslandRosterAdd() {
		// Parameters
		this.addParameter(TypeAPlayer.get(), "player");
		this.addParameter(TypeRel.get(), "rel", "member");

		// Requirements
		this.addRequirements(ReqHasIsland.get());
	}

	@Override
	public void perform() throws MassiveException
	{
		// With the feature disabled, the command returns silently before any argument is read.
		if (!Conf.get().rosterEnabled) return;

		final APlayer aPlayer = this.readArg();
		final Rel rel = this.readArg(Rel.MEMBER);

		if (!Conf.get().isRosterChangeable()) {
			this.senderAPlayer.msg(Conf.get().modificationsToRosterNotEnabledMsg);
			return;
		}

		if (!Conf.get().acceptableDefaultRankFactionRelations.contains(rel)) {
			this.senderAPlayer.msg(Conf.get().notValidDefaultRankMsg);
			return;
		}

		if (this.senderIsland.isNone()) {
			this.senderAPlayer.msg(Conf.get().systemIslandMsg);
			return;
		}

		if (!Conf.get().permittedRanksToModifyRoster.contains(this.senderAPlayer.getRelationTo(this.senderIsland))) {
			this.senderAPlayer.msg(Conf.get().notPermittedToModifyRosterMsg);
			return;
		}

		if (this.senderIsland.getRoster().containsKey(aPlayer.getUuid())) {
			this.senderAPlayer.msg(Conf.get().playerAlreadyInRosterMsg);
			return;
		}

		// The check uses >=. With a limit of 10, a roster of 9 accepts one more player and a
		// roster of 10 refuses.
		if (this.senderIsland.getRoster().size() >= Conf.get().rosterLimit) {
			this.senderAPlayer.msg(Conf.get().islandRosterFullMsg);
			return;
		}

		this.senderIsland.addToRoster(aPlayer.getUuid(), rel);
		this.senderIsland.msg(Conf.get().playerAddedToRosterMsg.replace("{player}", aPlayer.getName()));
	}

}
