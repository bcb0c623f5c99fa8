/*
 * Moves money from the island bank into the sending player's economy account. perform checks the
 * feature switch, the WITHDRAW permission, the configured minimum and the bank's balance. It then
 * truncates the amount to whole units and passes it to attemptWithdraw, which debits the bank,
 * pays the player and writes a withdraw log entry.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.primitive.TypeDouble;
import com.massivecraft.massivecore.money.Money;

import java.text.NumberFormat;

import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.database.IslandBankLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandBankWithdraw extends IslandCommand {

    public CmdIslandBankWithdraw()
    {
        this.setAliases("w");
        this.setDesc("Withdraw from your team");
        this.addParameter(TypeDouble.get(), "amount");
        this.addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException
    {
        double amount = this.readArg();

        if (!Conf.get().banksystemenabled) {
            msg(LangConf.get().msgFeatureDisabled);
            return;
        }
        if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.WITHDRAW, true)) {
            return;
        }
        if (amount < Conf.get().minimumMoneyWithdraw) {
            msg(LangConf.get().msgMinimumWithdrawMoneyRequired
                    .replace("{amount}", NumberFormat.getInstance().format(Conf.get().minimumMoneyWithdraw)));
            return;
        }
        // Compares the whole-unit bank value with the untruncated request. With 100 in the bank, a
        // request of 100.5 is refused even though only 100 would be withdrawn.
        if (this.getBalanceIsland(senderIsland) < amount) {
            msg(LangConf.get().msgBankCannotAfford.replace("%s", "withdraw"));
            return;
        }

        // The fraction is dropped, so a request of 50.9 withdraws and reports 50.
        long v = (long) amount;

        this.attemptWithdraw(senderIsland, me.getPlayer(), v);
        msg(LangConf.get().msgBankWithdrawMessage.replace("%s", NumberFormat.getIntegerInstance().format(v)));
        senderIsland.msg(LangConf.get().msgWithdrawAllIsland
                .replace("{island_name}", senderIsland.getName())
                .replace("{amount}", NumberFormat.getIntegerInstance().format(v))
                .replace("{player}", me.getPlayer().getName()));
    }

    public long getBalanceIsland(Island island){
        return island.getBankMoneyValue();
    }

    public boolean attemptWithdraw(Island island, Player player, long amount) {
        // Repeats the balance check against the truncated amount and returns false if the bank is
        // short. The bank is debited before the player is paid, and the log stores the amount and
        // the withdrawer's UUID.
        if (this.getBalanceIsland(island) < amount) {
            return false;
        }
        island.removeBankMoneyValue(amount);
        Money.spawn(player, null, amount);
        IslandBankLogsDatabase.get().addLog(island,
                    new IslandBankLogsDatabase.LogEntry(System.currentTimeMillis(),
                            IslandBankLogsDatabase.TransactionType.WITHDRAW, "Money", amount, player.getUniqueId()));
        return true;
    }
}
