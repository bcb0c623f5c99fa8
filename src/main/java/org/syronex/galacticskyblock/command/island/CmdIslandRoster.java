/*
 * Parent command for the roster subcommands. Run alone, it opens the roster inventory for a player
 * sender whose island grants INVITE, as long as the roster feature is enabled.
 */
package org.syronex.galacticskyblock.command.island;

import org.bukkit.inventory.Inventory;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.engine.EngineRoster;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandRoster extends IslandCommand
{
	public CmdIslandRosterSetrank cmdIslandRosterSetrank = new CmdIslandRosterSetrank();
	public CmdIslandRosterAdd cmdIslandRosterAdd = new CmdIslandRosterAdd();
	public CmdIslandRosterList cmdIslandRosterList = new CmdIslandRosterList();
	public CmdIslandRosterSetkicks cmdIslandRosterSetkicks = new CmdIslandRosterSetkicks();

	@Override
	public void perform()
	{
		if (!Conf.get().rosterEnabled) return;
		if (this.senderIsConsole) return;

		if(!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.INVITE, true)) return;

		// getRosterGui may return null, in which case nothing opens and no message is sent.
		final Inventory inv = EngineRoster.get().getRosterGui(this.senderIsland, this.me);
		if (inv != null) this.me.openInventory(inv);
	}
}
