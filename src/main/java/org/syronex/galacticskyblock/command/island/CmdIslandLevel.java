/*
 * Shows an island's level in one of three ways chosen by configuration: a GUI when value blocks
 * are enabled, otherwise a chat message with the formatted level when points are enabled,
 * otherwise a configured command run as the sender. The target island comes from the optional
 * argument and defaults to the sender's own island.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.mixin.MixinCommand;

import org.bukkit.ChatColor;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.PointsConf;
import org.syronex.galacticskyblock.entity.ValueBlocksConf;
import org.syronex.galacticskyblock.gui.IslandLevelGui;

public class CmdIslandLevel extends IslandCommand {

    public CmdIslandLevel() {
        // Parameters
        addParameter(TypeIslandAndAPlayerNames.get(), "team", "yours");

        // Description
        this.setDesc("View your team level");

        // Requirements
        addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException {
        // The default is the sender's island name with color codes stripped, so the island type
        // can match it as plain text.
        Island island = TypeIsland.get().read(readArg(ChatColor.stripColor(senderIsland.getName())));

        // Value blocks take priority, so if both value blocks and points are enabled, only the GUI
        // opens.
        if(ValueBlocksConf.get().enabled) {
            new IslandLevelGui(me, island).open();
            return;
        } else if(PointsConf.get().enabled){
            // Prints "Your" when the target is the sender's own island, otherwise the target
            // island's name.
            msg(LangConf.get().msgLevelView, senderIsland.equals(island) ? "Your" : island.getName(), NumberUtil.format(island.getLevel()));
            return;
        } else {
            MixinCommand.get().dispatchCommand(me, Conf.get().levelReclCommand);
            return;
        }
    }
}
