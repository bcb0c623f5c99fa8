package org.syronex.galacticskyblock.command.island;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasAtLeastRole;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Rel;

/**
 * Two-step disband: the first run asks for confirmation, and a second run by the same player
 * within 30 seconds deletes the island.
 */
public class CmdIslandDisband extends IslandCommand {
	
	/**
	 * Holds the UUIDs waiting to confirm, each with the task that clears it after 30 seconds. A
	 * second run that reaches the confirmation step clears it at once.
	 */
	private final Map<UUID, BukkitTask> awaitingConfirmation = new HashMap<>();
	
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
		
		if (!this.awaitingConfirmation.containsKey(this.senderAPlayer.getUuid())) {
			//Send confirmation message.
			UUID uuid = this.senderAPlayer.getUuid();
			this.awaitingConfirmation.put(uuid, Bukkit.getScheduler().runTaskLater(GalacticSkyBlock.get(), () -> this.awaitingConfirmation.remove(uuid), 20L * 30));
			this.msg(LangConf.get().msgDisbandConfirmation);
			return;
		} else {
			//Remove them from confirmation list.
			this.awaitingConfirmation.remove(this.senderAPlayer.getUuid()).cancel();
		}

		// History is logged before deleteIsland, while the island name and id can still be read.
		this.senderAPlayer.logPlayerIslandHistory(this.senderIsland.getName(), this.senderIsland.getId(), "Disbanded");
		
		this.senderIsland.deleteIsland(this.me);
	}
}
