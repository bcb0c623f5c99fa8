/*
 * Opens the permission GUI for the sender's island, but only when the sender holds the VIEW_PERMS
 * island permission.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.gui.perms.MainPermissionGui;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandPerms extends IslandCommand
{
	public CmdIslandPerms() {
		this.setDesc("View and change your teams perms");
		this.setAliases("permission", "permissions");

		this.addRequirements(ReqHasIsland.get());
	}

	@Override
	public void perform() throws MassiveException
	{
		// A failed check returns with no message of its own, so any feedback is left to hasPerm.
		// The GUI is built only after the check passes.
		if(!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.VIEW_PERMS, true)) return;
		new MainPermissionGui(this.me, this.senderIsland).open();
	}
}
