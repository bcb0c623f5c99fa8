/*
 * Handles the island top command. A type of recalculate, recalc or update, in any case, starts an
 * island top recalculation, but only for overriding players who hold TOP_UPDATE and only while no
 * recalculation is already running. Any other type opens IslandTopGui.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Parameter;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.command.type.primitive.TypeString;

import org.bukkit.ChatColor;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.gui.IslandTopGui;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.task.IslandTopUpdateTask;

public class CmdIslandTop extends IslandCommand {
    public CmdIslandTop() {
        this.setDesc("View the top teams");

        this.addParameter(TypeString.get(), "type", "total");
        this.addParameter(Parameter.getPage());

        this.addRequirements(RequirementIsPlayer.get());
    }

    /**
     * Translates & colour codes into Bukkit colour codes.
     */
    public static String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    @Override
    public void perform() throws MassiveException {
        String type = this.readArg("total");

        if (type.equalsIgnoreCase("recalculate") || type.equalsIgnoreCase("recalc") || type.equalsIgnoreCase("update")) {
            // Both overriding mode and the TOP_UPDATE permission are needed; without either,
            // msgTopUpdateNoPerm is sent.
            if (this.senderAPlayer.isOverriding() && Permission.TOP_UPDATE.has(this.me)) {
                // A second request while a recalculation is running gets msgTopUpdateInProgress
                // and starts nothing.
                if (IslandTopUpdateTask.get().isCurrentlyRecalculating()) {
                    this.msg(LangConf.get().msgTopUpdateInProgress);
                    return;
                }

                // beginRecalculation receives Conf's islandValueUpdateIslandsPer and returns a
                // count, which is formatted into the start message.
                int updating = IslandTopUpdateTask.get().beginRecalculation(Conf.get().islandValueUpdateIslandsPer);
                this.msg(LangConf.get().msgTopUpdateStarted, NumberUtil.format(updating));
            } else {
                this.msg(LangConf.get().msgTopUpdateNoPerm);
            }
        } else {
            // Every other type value, including the default total, opens the GUI.
            new IslandTopGui(this.me).open();
        }
    }
}
