/*
 * Opens the team GUI for an island. The argument defaults to the sender's own island, which
 * ReqHasIsland requires to exist, and IslandTeamGui is opened for the sender.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.gui.IslandTeamGui;

public class CmdIslandTeam extends IslandCommand {

    public CmdIslandTeam() {
        this.setDesc("View and manage the members of an team");

        // promote and demote are only aliases; they open the same GUI and take the same island
        // argument.
        this.addAliases("members", "promote", "demote");
        this.addParameter(TypeIsland.get(), "team", "you");
        this.addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException {
        Island island = this.readArg(this.senderIsland);
        new IslandTeamGui(this.me, island).open();
    }

}
