/*
 * Opens the money upgrade GUI for the sender's island, but only when hasPerm grants VIEW_UPGRADES;
 * otherwise it does nothing further.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.gui.upgrade.MoneyUpgradeGui;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandUpgrade extends IslandCommand {
    public CmdIslandUpgrade() {
        addAliases("upgrades");
        setDesc("View and edit your team upgrades");
        addRequirements(ReqHasIsland.get());
    }

    public void perform() throws MassiveException {
        if (senderIsland.hasPerm(senderAPlayer, IslandPerm.VIEW_UPGRADES, true)) {
            // A new GUI object is built on every call, bound to the sender and their island.
            new MoneyUpgradeGui(me, senderIsland).open();
        }
    }
}
