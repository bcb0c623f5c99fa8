/*
 * Groups the island chest subcommands: it requires the sender to have an island and exposes the
 * log and open commands as public fields.
 */
package org.syronex.galacticskyblock.command.island;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;

public class CmdIslandChest extends IslandCommand {

    public CmdIslandChestLog cmdIslandChestLog = new CmdIslandChestLog();
    public CmdIslandChestOpen cmdIslandChestOpen = new CmdIslandChestOpen();

    public CmdIslandChest() {
        this.setDesc("Manage your teams virtual chest");
        this.addRequirements(ReqHasIsland.get());
    }

}
