/*
 * A hidden command, gated by the SETUPGRADE permission, that prints a header and then every
 * UpgradeType constant, numbered from 1 in declaration order.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class CmdIslandUpgradeList extends IslandCommand {
    public CmdIslandUpgradeList() {
        this.setVisibility(Visibility.SECRET);
        this.setDesc("Shows upgrade names");
        this.addRequirements(RequirementHasPerm.get(Permission.SETUPGRADE));
    }

    public void perform() throws MassiveException {
        // The page marker in the header is fixed at 1/1, and the list is never split into pages.
        msg("&6________.[ &d&lUpgrades &7[<] &61/1 &7[>] &6].___________");

        // Counter for the list: with three upgrade types the lines read 1., 2. and 3.
        int i = 1;

        for (UpgradeType upgrade : UpgradeType.values()) {

            msg("&c" + i + ". " + upgrade.toString());
            i++;
        }
    }
}
