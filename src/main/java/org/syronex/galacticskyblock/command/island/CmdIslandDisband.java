package org.syronex.galacticskyblock.command.island;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasAtLeastRole;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Rel;

/**
 * Two-step disband: the first run asks for confirmation, and a second run by the same player
 * deletes the island.
 */
public class CmdIslandDisband extends IslandCommand {
	
	/**
	 * Holds the UUIDs waiting to confirm. Entries are cleared only by a second run that reaches
	 * the confirmation step.
	 */
	private final Set<UUID> awaitingConfirmation = new HashSet<>();
	
	public CmdIslandDisband() {
		this.setDesc("Disband your team");
		this.addRequirements(ReqHasIsland.get(),
				ReqHasAtLeastRole.get(Rel.LEADER));
	}
	
	@Override
	public void perform() {
		Island island = this.senderIsland;
		
		if (!island.hasPerm(this.senderAPlayer, IslandPerm.DISBAND, true)) {
			return;
		}

		// Only a lone leader can disband; every other member must be removed first.
		if (island.getIslandMembers().size() > 1) {
			this.msg(LangConf.get().msgMustRemovePlayers);
			return;
		}
		
		if (!this.awaitingConfirmation.contains(this.senderAPlayer.getUuid())) {
			//Send confirmation message.
			this.awaitingConfirmation.add(this.senderAPlayer.getUuid());
			this.msg(LangConf.get().msgDisbandConfirmation);
			return;
		} else {
			//Remove them from confirmation list.
			this.awaitingConfirmation.remove(this.senderAPlayer.getUuid());
		}

		// History is logged before deleteIsland, while the island name and id can still be read.
		this.senderAPlayer.logPlayerIslandHistory(this.senderIsland.getName(), this.senderIsland.getId(), "Disbanded");
		
		this.senderIsland.deleteIsland(this.me);
	}
}
