/*
 * Moves money from the sending player's economy account into the island bank. perform checks the
 * feature switch, the DEPOSIT permission, the configured minimum and the player's balance. It then
 * truncates the amount to whole units and passes it to attemptDeposit, which debits the player,
 * credits the bank and writes a deposit log entry.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.primitive.TypeDouble;
import com.massivecraft.massivecore.money.Money;

import java.text.NumberFormat;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.database.IslandBankLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandBankDeposit extends IslandCommand {

    public CmdIslandBankDeposit()
    {
        this.setAliases("d");
        this.setDesc("Deposit to your team");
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
        if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.DEPOSIT, true)) {
            return;
        }
        if(amount < Conf.get().minimumMoneyDeposit) {
            msg(LangConf.get().msgMinimumMoneyRequired
                    .replace("{amount}", NumberFormat.getInstance().format(Conf.get().minimumMoneyDeposit)));
            return;
        }
        // The player's balance is truncated to a long before the comparison. So a balance of 99.9
        // refuses a deposit of 99.5, even though the account holds enough.
        if (this.getBalancePlayer(me.getUniqueId()) < amount) {
            msg(LangConf.get().msgBankCannotAfford.replace("%s", "deposit"));
            return;
        }

        // The fraction is dropped here, so a request of 12.7 deposits and reports 12.
        long v = (long) amount;

        this.attemptDeposit(senderIsland, me, v);
        msg(LangConf.get().msgBankDepositedMessage.replace("%s", NumberFormat.getIntegerInstance().format(v)));
        senderIsland.msg(LangConf.get().msgDepositedAllIsland
                .replace("{island_name}", senderIsland.getName())
                .replace("{amount}", NumberFormat.getIntegerInstance().format(v))
                .replace("{player}", me.getPlayer().getName()));
    }

    public long getBalancePlayer(UUID player) {
        return (long) Money.get(player);
    }

    public long getBalanceIsland(Island island){
        return island.getBankMoneyValue();
    }

    /**
     * Returns false without changing anything when the player cannot cover the amount. Otherwise
     * the player is debited before the bank is credited, and the log records the truncated amount
     * with the depositor's UUID.
     */
    public boolean attemptDeposit(Island island, Player player, long amount) {
        if (!Money.has(player, amount)) {
            return false;
        }
        Money.despawn(player, null, amount);
        island.addBankMoneyValue(amount);
        IslandBankLogsDatabase.get().addLog(island,
                    new IslandBankLogsDatabase.LogEntry(System.currentTimeMillis(), IslandBankLogsDatabase.TransactionType.DEPOSIT,
                            "Money", amount, player.getUniqueId()));
        return true;
    }

}
