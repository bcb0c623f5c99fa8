/*
 * Opens a settings GUI for the sender's island once ReqHasIsland passes and hasPerm confirms the
 * VIEW_SETTINGS island permission. A failed check returns before the GUI is built.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.gui.SettingsGui;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandSettings extends IslandCommand {

	public CmdIslandSettings() {
		// Parameters
		this.setDesc("Modify your team settings");
		this.addRequirements(ReqHasIsland.get());
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	@Override
	public void perform() throws MassiveException {
		if(!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.VIEW_SETTINGS, true))
		    return;

		// A new SettingsGui is built on each call.
		new SettingsGui(me, this.senderIsland).open();
	}
	
}
