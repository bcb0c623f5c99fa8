/*
 * Parent of the credit subcommands; run on its own, it shows the sender's island credit balance.
 * The console is answered with the no-island message. A player without the CREDITS island
 * permission gets nothing further, and a player on the none-island is told they need an island.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import java.text.NumberFormat;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandCredits extends IslandCommand {

    public CmdIslandCreditsAdd cmdIslandCreditsAdd = new CmdIslandCreditsAdd();
    public CmdIslandCreditsTake cmdIslandCreditsTake = new CmdIslandCreditsTake();
    public CmdIslandCreditsGiveitem cmdIslandCreditsGiveitem = new CmdIslandCreditsGiveitem();
    public CmdIslandCreditsBalance cmdIslandCreditsBalance = new CmdIslandCreditsBalance();
    public CmdIslandCreditsWithdraw cmdIslandCreditsWithdraw = new CmdIslandCreditsWithdraw();

    @Override
    public void perform() throws MassiveException {
        // The console has no island; its children stay open to it, so no requirement refuses it.
        if (this.senderIsConsole) {
            msg(LangConf.get().msgNeedIsland);
            return;
        }
        if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.CREDITS, true)) {
            return;
        } else if (this.senderAPlayer.getIsland().isNone()){
            msg(LangConf.get().msgNeedIsland);
            return;
        }
        // Grouping makes large balances readable; for example, 1234567 becomes 1,234,567 in an
        // English locale.
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        msg(LangConf.get().msgTotalIslandCredits.replace("{amount}", nf.format(senderIsland.getCredits())).replace("{islandName}", this.senderIsland.describeTo(senderAPlayer,true)));
    }

}
