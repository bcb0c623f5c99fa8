/*
 * Lets a player holding the CREDITS_ADD node add credits to any island. perform reads the island
 * and the amount and stops on the none-island. It then adds the amount and sends the same summary
 * to the sender and to the island, giving the amount and the new total.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.command.type.primitive.TypeInteger;

import java.text.NumberFormat;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandCreditsAdd extends IslandCommand {


    public CmdIslandCreditsAdd() {
        this.setDesc("Adds credits to your team");
        this.addParameter(TypeIsland.get(), "team");
        this.addParameter(TypeInteger.get(), "amount");
        this.addRequirements(RequirementHasPerm.get(Permission.CREDITS_ADD), RequirementIsPlayer.get());
    }

    /**
     * Turns & color codes into section-sign codes, so "&aHi" becomes "§aHi".
     */
    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }


    public void perform() throws MassiveException {
        Island island = this.readArg();
        Integer amount = this.readArg();
        if (island.isNone()) {
            this.msg(LangConf.get().msgIslandNotFound);
            return;
        }
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        // The total is read after adding, so the messages report the new balance; for example, 500
        // added to 1000 shows 1,500.
        island.addCredits(amount);
        msg("%s <i>added <a>%s <i>credits to %s <i>increasing the island total to <a>%s <i>credits.", this.senderAPlayer.describeTo(this.senderAPlayer, true), nf.format(amount), island.describeTo(this.senderAPlayer), nf.format(island.getCredits()));
        // The island's copy describes the sender relative to the island rather than to the sender.
        island.msg("%s <i>added <a>%s <i>credits to %s <i>increasing the island total to <a>%s <i>credits.", this.senderAPlayer.describeTo(island, true), nf.format(amount), island.describeTo(this.senderAPlayer), nf.format(island.getCredits()));
    }
}
