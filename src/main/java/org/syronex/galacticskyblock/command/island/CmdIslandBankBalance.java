/*
 * Reports the sender's island bank balance as a whole number with digit grouping, when the bank
 * system is enabled.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import java.text.NumberFormat;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandBankBalance extends IslandCommand
{
    public CmdIslandBankBalance()
    {
        this.setAliases("bal");
        this.setDesc("Shows teams money");
        this.addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException
    {
        // The feature switch is checked before the permission, so a disabled bank gives everyone
        // the same message.
        if (!Conf.get().banksystemenabled) {
            msg(LangConf.get().msgFeatureDisabled);
            return;
        }
        // Viewing the balance requires the DEPOSIT permission. This method sends no message of its
        // own when the check fails.
        if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.DEPOSIT, true)) {
            return;
        }
        msg(LangConf.get().msgTeamsBankBalance
                .replace("{amount}", NumberFormat.getIntegerInstance().format(senderIsland.getBankMoneyValue())));
    }
}
