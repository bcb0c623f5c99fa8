/*
 * Shows the sender's island mutes as a paged list. Each entry names the muted player, the player
 * who muted them and how long ago it happened, using configured templates, and shows "unknown" for
 * ids with no player record. The elapsed time is written in words, drops its seconds once it
 * passes an hour, and leaves out units that are zero.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Parameter;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.pager.Pager;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.IslandPlayerMute;

public class CmdIslandMuteList extends IslandCommand {

    public CmdIslandMuteList() {
        setDesc("Shows the muted players in your team chat");

        addParameter(Parameter.getPage());

        addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException {
        int page = this.readArg();
        List<Mson> muteData = new ArrayList<>();

        List<IslandPlayerMute> mutes = this.senderIsland.getMutes();
        for(IslandPlayerMute m : mutes) {
            // Either lookup can return null for an id with no player record, so the names below
            // fall back to "unknown".
            APlayer player = APlayerColl.get().get(m.getPlayerId());
            APlayer mod = APlayerColl.get().get(m.getActorId());

            String islandPlayerName = player == null ? "unknown" : player.getName();
            String actorPlayerName = mod == null ? "unknown" : mod.getName();
            // The cut-off of 3,600,000 ms is one hour, so a mute 2 hours old shows no seconds
            // while a 40-minute-old mute keeps them.
            String timeDiff = formatDurationMillisAsString(System.currentTimeMillis() - m.getTime(), 3600000);
            Mson mson = mson(Txt.parse(Conf.get().islandMuteListEntry.replace("{time}", timeDiff).replace("{mutedBy}", actorPlayerName).replace("{mutedPlayer}", islandPlayerName)));

            muteData.add(mson);
        }

        // The Stringifier puts a configured number, index + 1, in front of each entry built above
        // and looks the entry up in muteData by the same index.
        Pager<Mson> pager = new Pager<>(this, Txt.parse(Conf.get().islandMuteListTitle.replace("{island}", this.senderIsland.getName())), page, muteData, (item, index) -> mson(Txt.parse(Conf.get().islandMuteListEntryNumber, (index + 1))).add(muteData.get(index)));
        pager.message();
    }

    public static String formatDurationMillisAsString(long duration) {
        // With Long.MAX_VALUE as the cut-off, the seconds are never dropped.
        return formatDurationMillisAsString(duration, Long.MAX_VALUE);
    }

    public static String formatDurationMillisAsString(long duration, long secondsCutOffMillis) {
        // Drop the seconds part for durations above the cut-off
        if (duration > secondsCutOffMillis) {
            // Removes everything below a whole minute, so 7,325,500 ms (2h 2m 5.5s) becomes
            // 7,320,000 ms (2h 2m).
            duration -= duration % TimeUnit.MINUTES.toMillis(1);
        }
        // With both flags true, leading and trailing zero units are suppressed, and the replace
        // calls remove zero units in the middle, so "1 day 0 hours 5 minutes" becomes "1 day 5
        // minutes".
        return DurationFormatUtils.formatDurationWords(duration, true, true)
                .replace(" 0 days ", " ")
                .replace(" 0 hours ", " ")
                .replace(" 0 minutes ", " ")
                .replace(" 0 seconds ", " ");
    }
}
