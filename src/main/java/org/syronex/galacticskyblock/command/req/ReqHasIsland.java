/*
 * Gates commands on island membership. One shared requirement instance passes only for player
 * senders whose APlayer reports having an island. Otherwise it builds a message from the language
 * config that includes the command's description.
 */
package org.syronex.galacticskyblock.command.req;

import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.command.requirement.RequirementAbstract;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.command.CommandSender;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.LangConf;

/**
 * Represents the requirement that a player has a island.
 */
public class ReqHasIsland extends RequirementAbstract {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //
    private static final ReqHasIsland i = new ReqHasIsland();

    public static ReqHasIsland get() {
        return i;
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public boolean apply(CommandSender sender, MassiveCommand command) {
        // Non-player senders fail here, so the requirement never passes for the console.
        if (MUtil.isntPlayer(sender)) return false;
        APlayer aPlayer = APlayer.get(sender);
        return aPlayer.hasIsland();
    }

    @Override
    public String createErrorMessage(CommandSender sender, MassiveCommand command) {
        // This uses Txt.parse directly rather than TxtUtil.parse, and passes the command
        // description as the format argument.
        return Txt.parse(LangConf.get().msgMustBeInIsland, getDesc(command));
    }

}
