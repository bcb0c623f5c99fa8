/*
 * Lists every island in pages, each line showing its online and total member counts with alt
 * accounts left out of both. The perform method builds a Pager whose Stringifier formats one
 * island per line. It then sorts the islands with a comparator built for the sender inside an
 * asynchronous Bukkit task, hands them to the pager and sends the page from that task, so the
 * sorting runs off the main server thread.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Parameter;
import com.massivecraft.massivecore.pager.Pager;
import com.massivecraft.massivecore.pager.Stringifier;
import com.massivecraft.massivecore.util.Txt;

import java.util.List;

import org.bukkit.Bukkit;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ComparatorIslandList;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;

public class CmdIslandList extends IslandCommand {

    public CmdIslandList() {
        // Aliases
        this.addAliases("list", "l");

        // Parameters
        this.addParameter(Parameter.getPage());

        // Description
        this.setDesc("Display information on an team");
    }

    @Override
    public void perform() throws MassiveException {
        int page = readArg();

        Pager<Island> pager = new Pager<>(this, "Island List", page, new Stringifier<Island>() {
            @Override
            public String toString(Island island, int index) {
                // The none island groups the players who have no island, so its line shows only
                // how many of them are online to the sender.
                if (island.isNone()) {
                    return Txt.parse("<i>Islandless<i> %d online", IslandColl.get().getNone().getAPlayersWhereOnlineTo(sender).size());
                }
                // Alts are counted separately so they can be subtracted: with 5 members of whom 2
                // are alts, and 3 visible online of whom 1 is an alt, the line reads "2/3 online".
                int alts = (int) island.getAPlayers().stream()
                        .filter(APlayer::isAlt)
                        .count();
                int onlineAlts = (int) island.getOnlinePlayers().stream()
                        .filter(player -> APlayer.get(player).isAlt())
                        .count();
                return Txt.parse("%s<i> %d/%d online",
                        island.describeTo(senderAPlayer),
                        island.getAPlayersWhereOnlineTo(sender).size() - onlineAlts,
                        island.getAPlayers().size() - alts
                );
            }
        });

        // Create Async Task
        Bukkit.getScheduler().runTaskAsynchronously(GalacticSkyBlock.get(), new Runnable() {
            @Override
            public void run() {
                // Load
                List<Island> islands = IslandColl.get().getAll(ComparatorIslandList.get(sender));
                // The pager was created without items, and they are set only here inside the task,
                // just before the page is sent.
                pager.setItems(islands);

                // Send
                pager.message();
            }
        });
    }
}
