/*
 * Shows a paged list of an island's chest deposits and withdrawals. perform reads a page number
 * and an island, defaulting to the sender's, checks the VIEW_LOGS island permission, and then asks
 * the chest-log database for the entries. The pager is built inside that callback. Each row names
 * the player, the direction, the amount and the item, with a hover tooltip that carries the item's
 * name and lore plus the absolute and elapsed time of the entry.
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.syronex.galacticlib.util.Base64SerializationUtil;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.database.IslandChestLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandChestLog extends IslandCommand {

    // -------------------------------------------- //
    // CONSTRUCTOR
    // -------------------------------------------- //

    public CmdIslandChestLog() {
        this.removeBuiltInPerms();
        this.setAliases("log");
        this.setDesc("View teams chest logs");
        this.addParameter(Parameter.getPage());
        this.addParameter(TypeIsland.get(), "team", "you");
    }

    @Override
    public void perform() throws MassiveException {
        Integer page = this.readArg();
        Island island = this.readArg(senderIsland);
        APlayer aPlayer = senderAPlayer;

        // Only the console is stopped here, because it has no island of its own to fall back on
        // when no team is named.
        if (senderIsConsole && island == null) {
            msg(LangConf.get().msgChestLogsMustSpecifyIsland);
            return;
        }

        if (!island.hasPerm(senderAPlayer, IslandPerm.VIEW_LOGS, true)) {
            return;
        }

        // This message is sent before the lookup, so the sender sees a reply while the logs are
        // still loading.
        msg(LangConf.get().msgChestLogsFetching);
        // The pager is built and sent only when the logs arrive in this callback, not when perform
        // returns.
        IslandChestLogsDatabase.get().getLogs(island, logs -> {
            // Reversing flips the order the database returned, so its last entry becomes the first
            // row on page one.
            Collections.reverse(logs);
            // This is captured once, so every row's "ago" text is measured from the same instant;
            // for example, an entry 90000 ms older than now reads as "1 minute 30 seconds ago".
            long now = System.currentTimeMillis();

            Pager<IslandChestLogsDatabase.LogEntry> pager = new Pager<>(this, "Chest Logs", page, logs, (logEntry, index) -> {
                StringBuilder sb = new StringBuilder();

                // The false argument asks the collection not to create a record, and an unknown
                // UUID is shown as ??? instead of a name.
                APlayer player = APlayerColl.get().get(logEntry.getUuid(), false);
                sb.append(player == null ? "???" : player.describeTo(aPlayer, true)).append(" ");

                // The logged item is stored as a Base64 string and decoded back into a stack,
                // which supplies its name and meta.
                ItemStack stack = Base64SerializationUtil.get().base64ToItemStack(logEntry.getItem());
                sb.append(logEntry.getTransactionType() == IslandChestLogsDatabase.TransactionType.WITHDRAW ? "withdrew " : "deposited ");
                sb.append(ChatColor.WHITE).append(NumberUtil.format(logEntry.getAmount())).append("x ");
                sb.append(LibUtil.getStackName(stack));

                List<String> toolTip = new ArrayList<>();
                if (stack.hasItemMeta()) {
                    ItemMeta meta = stack.getItemMeta();

                    if (meta.hasDisplayName()) {
                        toolTip.add(meta.getDisplayName());
                    } else {
                        toolTip.add(ChatColor.GREEN + LibUtil.getStackName(stack));
                    }

                    if (meta.hasLore()) {
                        for (String lore : meta.getLore()) {
                            // Lore is copied up to the first of these marker lines and stops
                            // there; the comparison ignores case.
                            if (lore.equalsIgnoreCase("&&::META") || lore.equalsIgnoreCase("&&::SHINY") || lore.equalsIgnoreCase("&&::END")) {
                                break;
                            }
                            toolTip.add(lore);
                        }
                        // This blank line separates the item text from the timestamps, and it is
                        // added only when the item has lore.
                        toolTip.add(" ");
                    }
                }

                // Every tooltip ends with the entry's date and time in long format, followed by
                // the time elapsed since then.
                toolTip.add(ChatColor.GREEN + DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).format(logEntry.getMs()));
                toolTip.add(DurationFormatUtils.formatDurationWords(now - logEntry.getMs(), true, true) + " ago");

                // The line is parsed as Mson so that the tooltip list can be attached to it as
                // hover text.
                return Mson.parse(sb.toString()).tooltip(toolTip);
            });

            pager.message();
        });
    }
}
