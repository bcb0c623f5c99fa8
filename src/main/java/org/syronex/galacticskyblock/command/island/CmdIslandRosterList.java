/*
 * Opens the roster inventory for the sender's island. Unlike the parent roster command it checks
 * no island permission, only that the feature is on, the sender has an island and the sender is
 * not the console.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.bukkit.inventory.Inventory;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.engine.EngineRoster;
import org.syronex.galacticskyblock.entity.Conf;

public class CmdIslandRosterList extends IslandCommand
{

	public CmdIslandRosterList() {
		// Aliases
		this.setAliases("list");

		// Requirements
		this.addRequirements(ReqHasIsland.get());
	}

	@Override
	public void perform() throws MassiveException
	{
		if (!Conf.get().rosterEnabled) return;
		if (this.senderIsConsole) return;

		final Inventory inv = EngineRoster.get().getRosterGui(this.senderIsland, this.me);
		if (inv != null) this.me.openInventory(inv);
	}

}
