/*
 * Starts a fresh value count for an island and shows its blocks GUI. The argument defaults to the
 * sender's island name with colours stripped, and TypeIsland resolves it. A null name, or an
 * island that is missing or none, ends with a message. The count runs through
 * IslandValueCalculationTask, whose callback either reports a failed count to the sender or logs
 * the finish to IslandLogsDatabase. A separate task opens IslandBlocksGui ten ticks later.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqValueEnabled;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.gui.IslandBlocksGui;
import org.syronex.galacticskyblock.task.IslandValueCalculationTask;

public class CmdIslandValue extends IslandCommand {
    public CmdIslandValue() {
        addAliases("spawners", "spawner", "value", "values");
        addParameter(TypeIslandAndAPlayerNames.get(), "team", "you");
        setVisibility(Visibility.VISIBLE);
        setDesc("Check team value blocks & spawners");
        addRequirements(RequirementIsPlayer.get(), ReqValueEnabled.get());
    }

    /**
     * Translates & colour codes into Minecraft section-sign codes.
     */
    public static String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public void perform() throws MassiveException {
        // With no argument and no island of the sender, the default is null, which leads to the
        // team-not-found message.
        String islandName = this.readArg((senderIsland == null ? null : ChatColor.stripColor(senderIsland.getName())));
        if (islandName == null) {
            this.msg(LangConf.get().msgTeamNotFound);
            return;
        } else {
            Island island = TypeIsland.get().read(islandName);
            if (island != null && !island.isNone()) {
                (new IslandValueCalculationTask(island)).beginCounting((results) ->
                {
                    // A null result means the count failed: the sender is told and no log entry is
                    // written.
                    if (results == null) {
                        msg(LangConf.get().msgRecalcIslandIssue);
                    } else {
                        IslandLogsDatabase.get().addLog(island,
                                new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Conf.get().formatCalFinishedLog));
                    }
                });

                // Open the GUI shortly after, giving the calculation time to start
                Player p = me;
                (new BukkitRunnable() {
                    // Runs 10 ticks after scheduling, about half a second at the normal 20 ticks
                    // per second, whether or not the count has finished.
                    public void run() {
                        (new IslandBlocksGui(p, island)).open();
                    }
                }).runTaskLater(GalacticSkyBlock.get(), 10L);
            } else {
                this.msg(LangConf.get().msgShowNoIsland);
            }
        }
    }
}
