/*
 * Opens the island menu GUI for the sending player. The only check is the requirement that the
 * sender has an island, and there is no argument or permission test.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.gui.IslandMenuGui;

public class CmdIslandMenu extends IslandCommand {

    public CmdIslandMenu() {
        // Description
        this.setDesc("Open your teams menu");

        // Requirements
        this.addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException {
        new IslandMenuGui(me).open();
    }
}
