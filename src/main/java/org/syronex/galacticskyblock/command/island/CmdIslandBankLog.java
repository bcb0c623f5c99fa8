/*
 * Shows a paged history of bank deposits and withdrawals for an island, by default the sender's
 * own. Logs arrive through a callback from the bank log database and are reversed. Each entry
 * becomes a chat line giving the player, the direction and the amount. Its hover tooltip shows the
 * full date and time and how long ago it happened.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Parameter;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.pager.Pager;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.bukkit.ChatColor;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.database.IslandBankLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandBankLog extends IslandCommand
{
    public CmdIslandBankLog()
    {
        removeBuiltInPerms();

        setAliases("log");
        setDesc("View teams bank logs");
        addParameter(Parameter.getPage());
        // No island requirement is added, because another island can be named. The default, the
        // sender's island, may be null.
        addParameter(TypeIsland.get(), "team", "you");
    }

    @Override
    public void perform() throws MassiveException
    {
        if (!Conf.get().banksystemenabled) {
            msg(LangConf.get().msgFeatureDisabled);
            return;
        }
        // Arguments are read in the order the parameters were added, page first and then island,
        // so these two lines must keep that order.
        int page = this.readArg();
        Island island = this.readArg(senderIsland);
        APlayer aPlayer = senderAPlayer;

        if (island == null) {
            msg(LangConf.get().msgBankLogsMustSpecifyIsland);
            return;
        }
        if (!island.hasPerm(senderAPlayer, IslandPerm.VIEW_LOGS, true))
            return;

        msg(LangConf.get().msgBankLogsFetching);
        IslandBankLogsDatabase.get().getLogs(island, logs -> {
            // Reverses the list in place, so entries appear in the opposite order to the one the
            // database returns.
            Collections.reverse(logs);
            // Taken once, so every entry's age is measured from the same moment.
            long currentMs = System.currentTimeMillis();
            Pager<IslandBankLogsDatabase.LogEntry> pager = new Pager<>(this, "Bank Logs", page, logs, (entry, index) -> {
                StringBuilder stringBuilder = new StringBuilder();
                // When this lookup gives null, the player is shown as ???.
                APlayer acc = APlayerColl.get().get(entry.getUuid(), false);
                stringBuilder.append(acc == null ? "???" : acc.describeTo(aPlayer, true)).append(" ");
                stringBuilder.append(entry.getTransactionType() == IslandBankLogsDatabase.TransactionType.WITHDRAW ? "withdrew " : "deposited ");
                stringBuilder.append(ChatColor.WHITE).append(NumberUtil.format(entry.getAmount())).append(" ").append(entry.getBankType());
                List<String> toolTip = new ArrayList<>();
                toolTip.add(ChatColor.GREEN + DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(entry.getMs()));
                // For example, an entry 90000 ms old reads 1 minute 30 seconds ago.
                toolTip.add(DurationFormatUtils.formatDurationWords(currentMs - entry.getMs(), true, true) + " ago");
                return Mson.parse(stringBuilder.toString()).tooltip(toolTip);
            });
            pager.message();
        });
    }
}
