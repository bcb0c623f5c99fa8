/*
 * Shows a paged list of a chosen player's island history records. Each record becomes one chat
 * line built from the configured template, with a hover tooltip saying how long ago it was made.
 * The date comes from a shared SimpleDateFormat and the elapsed time from formatTime. The finished
 * lines go to a Pager, which picks out one page by index.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.collections.MassiveSet;
import com.massivecraft.massivecore.command.Parameter;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.pager.Msonifier;
import com.massivecraft.massivecore.pager.Pager;
import com.massivecraft.massivecore.util.Txt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.wrapper.PlayerIslandHistory;

public class CmdIslandHistory extends IslandCommand
{
    public CmdIslandHistory()
    {
        // Aliases
        this.setDesc("View player previous actions for islands");
        // Secret visibility keeps the command out of normal help listings.
        this.setVisibility(Visibility.SECRET);
        this.addAliases("history", "islandhistory");

        // Parameters
        this.addParameter(TypeAPlayer.get(), "player");
        this.addParameter(Parameter.getPage());

        // Requirements
        this.addRequirements(RequirementIsPlayer.get());
    }

    @Override
    public void perform() throws MassiveException
    {
        APlayer aPlayer = this.readArg();
        int page = this.readArg();
        // Entries are listed in the order in which the set iterates them.
        MassiveSet<PlayerIslandHistory> histories = aPlayer.getPlayerIslandHistory();
        List<Mson> lines = new ArrayList<>();
        for(PlayerIslandHistory history :histories)
        {
            // The template gets island id, island name, formatted date, player name and action
            // reason filled in before Txt.parse handles its markup.
            Mson mson =mson(Txt.parse(Conf.get().chatListMessagae
                    .replace("{island_id}", history.getIslandID())
                    .replace("{island_name}", history.getIslandName())
                    .replace("{time}", convertMilliSecondsToFormattedDate(String.valueOf(history.getTimeOfStatus())))
                    .replace("{player}", aPlayer.getName())
                    .replace("{action}", history.getReason())));

            List<String> tooltip = new ArrayList<>();
            // Elapsed time is measured from the moment each line is built, and the & colour codes
            // in each tooltip line are translated.
            Conf.get().commandTooltip.forEach(line -> tooltip.add(ChatColor.translateAlternateColorCodes('&', line.replace("{time}", formatTime(System.currentTimeMillis() - history.getTimeOfStatus())))));

            lines.add(mson.tooltipParse(tooltip));
        }

        Pager<Mson> pager = new Pager<>(this,Txt.parse("&6%s &eIsland History", aPlayer.getName()), page,lines, new Msonifier<Mson>()
        {
            @Override
            public Mson toMson(Mson mson, int i)
            {

                // Returns the prebuilt entry from lines by index and ignores the item passed
                // in. Both come from the same list.
                return lines.get(i);
            }
        });
        pager.message();
    }

    /**
     * Built once when the class loads, so it uses the timeFormat that Conf holds at that moment;
     * later changes to that setting are not picked up by this formatter.
     */
    private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(Conf.get().timeFormat);
    public static String convertMilliSecondsToFormattedDate(String milliSeconds){
        Calendar calendar = Calendar.getInstance();
        // The text must hold a plain long; otherwise Long.parseLong throws NumberFormatException.
        calendar.setTimeInMillis(Long.parseLong(milliSeconds));
        return simpleDateFormat.format(calendar.getTime());
    }


    /**
     * Splits a duration into days, hours, minutes and seconds, subtracting each unit before
     * working out the next. Units that come to zero are left out, a value of one gets the singular
     * word, and any sub-second remainder is dropped. For example, 90061000 ms gives "1 day 1 hour
     * 1 minute 1 second", while 500 ms leaves the output empty and is reported as "Now.".
     */
    private String formatTime(long timePeriod) {
        long millis = timePeriod;
        String output = "";
        long days = TimeUnit.MILLISECONDS.toDays(millis);
        millis -= TimeUnit.DAYS.toMillis(days);

        long hours = TimeUnit.MILLISECONDS.toHours(millis);
        millis -= TimeUnit.HOURS.toMillis(hours);

        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);

        millis -= TimeUnit.MINUTES.toMillis(minutes);

        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

        if (days > 1) {
            output += days + " days ";
        } else if (days == 1) {
            output += days + " day ";
        }

        if (hours > 1)
        {
            output += hours + " hours ";
        } else if (hours == 1) {
            output += hours + " hour ";
        }

        if (minutes > 1) {
            output += minutes + " minutes ";
        } else if (minutes == 1) {
            output += minutes + " minute ";
        }

        if (seconds > 1) {
            output += seconds + " seconds ";
        } else if (seconds == 1) {
            output += seconds + " second ";
        }

        if (output.isEmpty()) return("Now.");
        return(output.trim());
    }

}
