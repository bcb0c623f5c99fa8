/*
 * Shows the credit balance of an island, the sender's by default. The command needs an island and
 * the CREDITS node. It then checks the CREDITS island permission on the sender's own island before
 * reading the argument, so the target island's permissions play no part.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import java.text.NumberFormat;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandCreditsBalance extends IslandCommand {

    public CmdIslandCreditsBalance() {
        this.setDesc("view teams credits");
        this.addAliases("bal");
        this.addParameter(TypeIsland.get(), "team", "you");
        this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.CREDITS));
    }

    /**
     * Turns & color codes into section-sign codes, so "&aHi" becomes "§aHi".
     */
    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    public void perform() throws MassiveException {
        if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.CREDITS, true)) {
            return;
        }
        // With no argument, the sender's island is used.
        Island island = this.readArg(this.senderIsland);
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        // The {amount} and {islandName} placeholders in the language string are replaced directly,
        // with the amount grouped by the default locale.
        msg(LangConf.get().msgTotalIslandCredits.replace("{amount}", nf.format(island.getCredits())).replace("{islandName}", island.describeTo(this.senderAPlayer, true)));
    }

}
