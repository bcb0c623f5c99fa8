/*
 * Lists islands in chat by island value, one clickable line per island, split into pages. Only
 * normal islands with a non-null value are collected and ordered through
 * MUtil.entriesSortedByValues. Each island becomes an Mson line with its name, value and
 * online-over-members count. Hovering shows a tooltip built from Conf templates: update age,
 * balance, value, and optionally the members and warnings. Clicking runs /is value for that
 * island. The Pager then numbers the lines and sends the requested page.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Parameter;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.command.type.primitive.TypeString;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.pager.Pager;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.bukkit.ChatColor;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.DataConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.wrapper.StrikeWrapper;

public class CmdIslandTopChat extends IslandCommand {
    public CmdIslandTopChat() {
        this.setDesc("View the top teams (chat)");

        this.addParameter(TypeString.get(), "type", "total");
        this.addParameter(Parameter.getPage());

        this.addRequirements(RequirementIsPlayer.get());
    }

    public static String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    @Override
    public void perform() throws MassiveException {
        String type = this.readArg("total");

        // When chatFTopEnabled is off, the command returns silently.
        if (!Conf.get().chatFTopEnabled) return;

        int page = this.readArg();

        // A numeric type argument is taken as the page number; for example, a type of "3" sets
        // page to 3 and overrides the page argument. Any other text leaves the parsed page in
        // place.
        try {
            page = Integer.parseInt(type);
        } catch (Exception ignored) {
        }

        List<Mson> topData = new ArrayList<>();
        Map<Island, Long> islandValues = new HashMap<>();

        // Islands without a computed value are left out, so they neither appear in the list nor
        // count toward its pages.
        IslandColl.get().getAll().stream().filter(Island::isNormal).filter(island -> island.getIslandValue() != null).forEach(island -> islandValues.put(island, island.getIslandValue()));

        final SortedSet<Map.Entry<Island, Long>> sortedEntries = MUtil.entriesSortedByValues(islandValues, false);

        if (!sortedEntries.isEmpty()) {
            for (Map.Entry<Island, Long> entry : sortedEntries) {
                Island island = entry.getKey();

                if (island == null) continue;

                List<StrikeWrapper> strike = island.getIslandStrikes();

                List<String> entries = new ArrayList<>();

                // Each isTopEntry template line is filled with the update age (time since
                // DataConf's lastIslandValueUpdateMs), the bank balance and the island value, then
                // colour-parsed.
                for (String line : Conf.get().isTopEntry) {
                    entries.add(Txt.parse(
                            line
                                    .replace("{island_ftop_updated}", LibUtil.getTimeDescription(System.currentTimeMillis() - DataConf.get().lastIslandValueUpdateMs))
                                    .replace("{island_balance}", NumberUtil.format(island.getBankMoneyValue()))
                                    .replace("{island_value}", NumberUtil.format(island.getIslandValue()))
                    ));
                }

                // The optional members section adds a title, then one line per member with their
                // name and their role's prefix.
                if (Conf.get().includeMembersOnIsTopChat) {
                    entries.add(Txt.parse(Conf.get().isTopChatMembersTitle));

                    for (APlayer aPlayer : island.getAPlayers()) {
                        entries.add(Txt.parse(Conf.get().memberOnIsTopChatEntry
                                .replace("{player_name}", aPlayer.getName())
                                .replace("{player_rank}", aPlayer.getRole().getPrefix())));
                    }
                }

                // Warning lines carry only the strike count, filled into each
                // isTopChatWarningsEntry line.
                if (Conf.get().includeWarningsOnIsTopChat) {
                    for (String line : Conf.get().isTopChatWarningsEntry) {
                        entries.add(Txt.parse(
                                line
                                        .replace("{island_warnings}", NumberUtil.format(strike.size()))
                        ));
                    }
                }

                // The shown value falls back to 0 when it is null. The online part puts
                // getAPlayersWhereOnline(true) over getCurrentMemberSize, so 2 online of 5 members
                // reads "2/5 online".
                Mson mson = mson(color("&c") + island.getName())
                        .add(Txt.parse(" &7Value: &e$%s", NumberUtil.format(island.getIslandValue() == null ? 0 : island.getIslandValue())))
                        .add(Txt.parse(" &6%online%/%offline% online")
                                .replace("%offline%", NumberUtil.format(island.getCurrentMemberSize()))
                                .replace("%online%", NumberUtil.format(island.getAPlayersWhereOnline(true).size())))
                        .tooltip(entries)
                        .command("/is value " + island.getName());

                topData.add(mson);
            }
        }

        // Each row is prefixed in red with its index plus one, so index 0 prints "1. ". The row
        // text is fetched from topData by that index rather than taken from item.
        Pager<Mson> pager = new Pager<>(this, Txt.parse(Conf.get().isTopChatTitle), page, topData, (item, index) -> mson(Txt.parse("&c%s. ", index + 1)).add(topData.get(index)));

        pager.message();
    }
}
