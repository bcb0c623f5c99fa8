/*
 * Shows one page of the players in the sender's island's invited-alt set. Each line describes the
 * player relative to the sender.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Parameter;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.pager.Pager;

import java.util.Set;
import java.util.UUID;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandAltsInviteList extends IslandCommand
{
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	public CmdIslandAltsInviteList()
	{
		// Aliases
		this.removeBuiltInPerms();
		this.setAliases("invitelist");

		// Description
		this.setDesc("View alts invited to your team");

		// Parameters
		this.addParameter(Parameter.getPage());

		// Requirements
		this.addRequirements(ReqHasIsland.get());
	}

	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //

	@Override
	public void perform() throws MassiveException
	{
		// Viewing the list needs the same MANAGE_ALTS permission as changing it.
		if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.MANAGE_ALTS, true)) return;

		// The page number comes from MassiveCore's standard page parameter.
		int page = this.readArg();

		Set<UUID> invitedUUIDs = this.senderIsland.getInvitedAlts();

		// The lambda runs for each entry shown. It looks up the APlayer for each UUID and parses
		// that player's description, as seen by the sender, into Mson.
		Pager<UUID> pager = new Pager<>(this, "Invited Alts", page, invitedUUIDs, (UUID uuid, int index) -> {
			APlayer player = APlayer.get(uuid);
			return Mson.parse(player.describeTo(this.senderAPlayer));
		});

		// Nothing reaches the sender until message() is called.
		pager.message();
	}

}
