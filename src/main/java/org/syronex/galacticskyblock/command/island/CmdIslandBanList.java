/*
 * Shows the sender's island ban list as paged chat lines. It needs both the BANLIST server
 * permission and the BAN island permission.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Parameter;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.pager.Pager;

import java.util.Set;
import java.util.UUID;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandBanList extends IslandCommand {

	public CmdIslandBanList() {
        removeBuiltInPerms();
		this.setAliases("banlist");
		this.setDesc("View banned players from your team");
		this.addParameter(Parameter.getPage());
		this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.BANLIST));
	}

	@Override
	public void perform() throws MassiveException {
		// This uses the BAN permission, so anyone allowed to ban may also view the list.
		if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.BAN, true)) {
			return;
		}
		int page = this.readArg();
		Set<UUID> bannedUUIDs = senderIsland.getBannedPlayers();
		// Each banned UUID is resolved to its player and shown as that player's description
		// relative to the sender. Clicking an entry suggests the ban command filled in with that
		// name.
		Pager<UUID> pager = new Pager<>(this, "Banned Players", page, bannedUUIDs, (banned, index) -> {
            APlayer target = APlayer.get(banned);
            return Mson.parse(target.describeTo(senderAPlayer)).suggest(CmdIsland.get().cmdIslandBan, target.getName());
        });
		pager.message();
	}

}
