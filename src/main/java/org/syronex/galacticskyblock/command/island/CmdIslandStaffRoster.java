/*
 * Opens a staff roster GUI for a named island, or for the sender's own island when no name is
 * given. The name is resolved through TypeIsland. A missing name, a failed lookup or the none
 * island each get msgShowNoIsland; otherwise EngineRoster builds the inventory for the sending
 * player, who must hold the STAFFROSTER permission.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;

import org.bukkit.ChatColor;
import org.bukkit.inventory.Inventory;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.engine.EngineRoster;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandStaffRoster extends IslandCommand {

    public CmdIslandStaffRoster() {
        // With the built-in permissions removed, access rests on the STAFFROSTER permission
        // requirement added below.
        this.removeBuiltInPerms();

        this.setAliases("staffroster");

        this.setDesc("Staff roster remove command");
        this.setVisibility(Visibility.SECRET);

        this.addParameter(TypeIslandAndAPlayerNames.get(), "team");
        this.addRequirements(RequirementHasPerm.get(Permission.STAFFROSTER), RequirementIsPlayer.get());
    }

    @Override
    public void perform() throws MassiveException {
        // The default is the sender's island name with colour codes stripped, or null when the
        // sender has no island and gave no name.
        String name = this.readArg((this.senderIsland == null) ? null : ChatColor.stripColor(this.senderIsland.getName()));

        if (name == null) {
            this.msg(LangConf.get().msgShowNoIsland);
            return;
        }

        Island target = TypeIsland.get().read(name);

        if (target == null || target.isNone()) {
            this.msg(LangConf.get().msgShowNoIsland);
            return;
        }

        Inventory inv = EngineRoster.get().getStaffRosterGui(target, this.me);

        // When getStaffRosterGui returns null, nothing is opened and no message is sent.
        if (inv != null) {
            this.me.openInventory(inv);
        }
    }
}
