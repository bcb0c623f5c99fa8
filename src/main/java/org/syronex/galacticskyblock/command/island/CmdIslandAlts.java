/*
 * Groups the alt subcommands as fields: close, deinvite, invite, invitelist, join and open. The
 * group is hidden from help by SECRET visibility, answers to the alias "alt" and requires
 * ReqAltsEnabled.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.command.Visibility;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqAltsEnabled;

public class CmdIslandAlts extends IslandCommand
{
	// Direct subcommands
	public CmdIslandAltsClose cmdIslandAltsClose = new CmdIslandAltsClose();
	public CmdIslandAltsDeinvite cmdIslandAltsDeinvite = new CmdIslandAltsDeinvite();
	public CmdIslandAltsInvite cmdIslandAltsInvite = new CmdIslandAltsInvite();
	public CmdIslandAltsInviteList cmdIslandAltsInviteList = new CmdIslandAltsInviteList();
	public CmdIslandAltsJoin cmdIslandAltsJoin = new CmdIslandAltsJoin();
	public CmdIslandAltsOpen cmdIslandAltsOpen = new CmdIslandAltsOpen();

	// Constructor
	public CmdIslandAlts()
	{
		this.addAliases("alt");

		this.setVisibility(Visibility.SECRET);

		this.setDesc("Handle your teams alts");

		this.addRequirements(ReqAltsEnabled.get());
	}
}
