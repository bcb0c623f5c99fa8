/*
 * Builds and sends an island info card. The team argument defaults to the sender's own island name
 * with colour codes stripped, and it is resolved to an Island. Each LangConf.msgShow template line
 * is then filtered and its placeholders are filled with the island's stats and member lists.
 * Member names and titles are described from the sender's island, or from the target island when
 * the console runs the command. Whether the target is the sender's own island only changes the
 * colour prefix: green (&a) for their own island, red (&c) for any other.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.wrapper.StrikeWrapper;

public class CmdIslandShow extends IslandCommand {

    public CmdIslandShow() {
        this.setDesc("Display information on an team");
        this.addAliases("who");

        // The parameter only carries the description "you" as its default; perform supplies the
        // real default by passing the sender's island name to readArg.
        this.addParameter(TypeIslandAndAPlayerNames.get(), "team", "you");
    }

    @Override
    public void perform() throws MassiveException {
        // With no argument the sender's own island name is used, stripped of colour codes before
        // lookup; a sender with no island and no argument gets null here.
        String name = readArg((senderIsland == null) ? null : ChatColor.stripColor(senderIsland.getName()));

        // Null only when no argument was given and the sender has no island.
        if (name == null) {
            this.msg(LangConf.get().msgShowNoIsland);
            return;
        }

        Island island = TypeIsland.get().read(name);

        // The console check comes first, so isOverriding is never called on senderAPlayer when the
        // console runs the command; console and overriding players keep template lines containing
        // {id}, while everyone else has them dropped below.
        boolean override = senderIsConsole || this.senderAPlayer.isOverriding();

        // A lookup that resolves to the none island is handled the same as no match and sends
        // msgShowNoIsland.
        if (island != null && !island.isNone()) {
            Island fromIsland = island;
            // For players, member names are described relative to their own island, which may be
            // null if they have none; the console keeps the target island as the point of view.
            if (!senderIsConsole) fromIsland = this.senderIsland;

            // The island names are compared case-insensitively to pick the own-island colour
            // scheme; a player without an island always takes the else branch.
            if (this.senderIsland != null && island.getName().equalsIgnoreCase(this.senderIsland.getName())) {
                List<String> messages = new ArrayList<>(LangConf.get().msgShow);
                List<String> shownMessages = new ArrayList<>();

                // The {onlineCount} and {offlineCount} values come from these same two lists, so
                // the counts always match the names shown.
                List<APlayer> online = island.getAPlayersWhereOnline(true);
                List<APlayer> offline = island.getAPlayersWhereOnline(false);
                List<APlayer> islandAltPlayers = island.getIslandAltPlayers();

                // An effectively final copy is needed because fromIsland may be reassigned above,
                // and lambdas can only capture effectively final locals.
                Island finalFromIsland = fromIsland;
                // Each member list becomes one string of names with titles joined by
                // Txt.implodeCommaAndDot, or grey "None." when the list is empty.
                String onlineLine = online.isEmpty() ?
                        "&7None." :
                        Txt.implodeCommaAndDot(online.stream().map(aPlayer -> aPlayer.getNameAndTitle(finalFromIsland)).collect(Collectors.toList()));

                String offlineLine = offline.isEmpty() ? "&7None." : Txt.implodeCommaAndDot(offline.stream().map(aPlayer -> aPlayer.getNameAndTitle(finalFromIsland)).collect(Collectors.toList()));

                String altMembers = islandAltPlayers.isEmpty() ? "&7None." : Txt.implodeCommaAndDot(islandAltPlayers.stream().map(aPlayer -> aPlayer.getNameAndTitle(finalFromIsland)).collect(Collectors.toList()));

                // Islands that have no top position yet show Conf's
                // islandTopPlaceholderDefaultPosition instead.
                int position = island.getIslandTopPosition() == null ? Conf.get().islandTopPlaceholderDefaultPosition : island.getIslandTopPosition();

                // Some template lines are dropped rather than left with raw placeholders. Lines
                // with {id} are dropped unless the sender may override, and lines with {discord}
                // are dropped when the island has no discord set.
                for (String message : messages) {
                    if (message.contains("{id}") && !override) continue;
                    if (message.contains("{discord}") && island.getDiscord() == null) continue;
                    shownMessages.add(message);
                }

                // Only the size of the strike list is used, as {warnings}.
                List<StrikeWrapper> strike = island.getIslandStrikes();

                String bankLine = NumberUtil.format(island.getBankMoneyValue());
                String xpLine = NumberUtil.format(island.getBankExpValue());

                // All placeholders are substituted over the filtered lines in one call. {age}
                // describes the milliseconds since the island's creation time, and {upgrades}
                // shows the current total, a yellow slash, then the full upgrade amount.
                shownMessages = TxtUtil.parseAndReplace(shownMessages,
                        "{name}", "&a" + island.getName(),
                        "{position}", NumberUtil.format(position),
                        "{id}", island.getId(),
                        "{age}", LibUtil.getTimeDescription(System.currentTimeMillis() - island.getCreatedMs()),
                        "{description}", island.getDescription(),
                        "{discord}", island.getDiscord(),
                        "{upgrades}", NumberUtil.format(island.getCurrentTotalUpgrades()) + "&e/&f" + NumberUtil.format(island.getAllUpgradeAmount()),
                        "{islandLevel}", NumberUtil.format(island.getLevel()),
                        "{islandValue}", NumberUtil.format(island.getIslandValueLevels()),
                        "{points}", NumberUtil.format(island.getPoints()),
                        "{islandPoints}", NumberUtil.format(island.getTotalPoints()),
                        "{xpValue}", xpLine,
                        "{bankValues}", bankLine,
                        "{onlineCount}", NumberUtil.format(online.size()),
                        "{offlineCount}", NumberUtil.format(offline.size()),
                        "{altsCount}", NumberUtil.format(islandAltPlayers.size()),
                        "{onlineMembers}", "&a" + onlineLine,
                        "{offlineMembers}", "&a" + offlineLine,
                        "{altMembers}", altMembers,
                        "{warnings}", NumberUtil.format(strike.size()));

                this.msg(shownMessages);
            } else {
                // This branch runs the same steps as the own-island branch; only the red &c
                // prefixes on {name}, {onlineMembers} and {offlineMembers} differ.
                List<String> messages = new ArrayList<>(LangConf.get().msgShow);
                List<String> shownMessages = new ArrayList<>();

                List<APlayer> online = island.getAPlayersWhereOnline(true);
                List<APlayer> offline = island.getAPlayersWhereOnline(false);
                List<APlayer> islandAltPlayers = island.getIslandAltPlayers();

                Island finalFromIsland = fromIsland;
                String onlineLine = online.isEmpty() ?
                        "&7None." :
                        Txt.implodeCommaAndDot(online.stream().map(aPlayer -> aPlayer.getNameAndTitle(finalFromIsland)).collect(Collectors.toList()));

                String offlineLine = offline.isEmpty() ? "&7None." : Txt.implodeCommaAndDot(offline.stream().map(aPlayer -> aPlayer.getNameAndTitle(finalFromIsland)).collect(Collectors.toList()));

                String altMembers = islandAltPlayers.isEmpty() ? "&7None." : Txt.implodeCommaAndDot(islandAltPlayers.stream().map(aPlayer -> aPlayer.getNameAndTitle(finalFromIsland)).collect(Collectors.toList()));

                int position = island.getIslandTopPosition() == null ? Conf.get().islandTopPlaceholderDefaultPosition : island.getIslandTopPosition();

                for (String message : messages) {
                    if (message.contains("{id}") && !override) continue;
                    if (message.contains("{discord}") && island.getDiscord() == null) continue;
                    shownMessages.add(message);
                }

                List<StrikeWrapper> strike = island.getIslandStrikes();

                String bankLine = NumberUtil.format(island.getBankMoneyValue());
                String xpLine = NumberUtil.format(island.getBankExpValue());

                shownMessages = TxtUtil.parseAndReplace(shownMessages,
                        "{name}", "&c" + island.getName(),
                        "{position}", NumberUtil.format(position),
                        "{id}", island.getId(),
                        "{age}", LibUtil.getTimeDescription(System.currentTimeMillis() - island.getCreatedMs()),
                        "{description}", island.getDescription(),
                        "{discord}", island.getDiscord(),
                        "{upgrades}", NumberUtil.format(island.getCurrentTotalUpgrades()) + "&e/&f" + NumberUtil.format(island.getAllUpgradeAmount()),
                        "{islandLevel}", NumberUtil.format(island.getLevel()),
                        "{islandValue}", NumberUtil.format(island.getIslandValueLevels()),
                        "{points}", NumberUtil.format(island.getPoints()),
                        "{islandPoints}", NumberUtil.format(island.getTotalPoints()),
                        "{xpValue}", xpLine,
                        "{bankValues}", bankLine,
                        "{onlineCount}", NumberUtil.format(online.size()),
                        "{offlineCount}", NumberUtil.format(offline.size()),
                        "{altsCount}", NumberUtil.format(islandAltPlayers.size()),
                        "{onlineMembers}", "&c" + onlineLine,
                        "{offlineMembers}", "&c" + offlineLine,
                        "{altMembers}", altMembers,
                        "{warnings}", NumberUtil.format(strike.size()));

                this.msg(shownMessages);
            }
        } else {
            this.msg(LangConf.get().msgShowNoIsland);
        }
    }

}
