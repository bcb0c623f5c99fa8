/*
 * Inverse of the island-membership gate. One shared requirement instance passes only for player
 * senders whose APlayer has no island, and its error message is the language config's must-leave
 * text with no arguments.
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
 * Represents the requirement that player hasnt a island.
 */
public class ReqHasntIsland extends RequirementAbstract {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //
    private static final ReqHasntIsland i = new ReqHasntIsland();

    public static ReqHasntIsland get() {
        return i;
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public boolean apply(CommandSender sender, MassiveCommand command) {
        // A non-player sender fails rather than passing, even though it holds no island.
        if (MUtil.isntPlayer(sender)) return false;
        APlayer aPlayer = APlayer.get(sender);
        // Negating hasIsland means this and ReqHasIsland never both pass for the same player
        // sender.
        return !aPlayer.hasIsland();
    }

    @Override
    public String createErrorMessage(CommandSender sender, MassiveCommand command) {
        return Txt.parse(LangConf.get().msgMustLeaveIsland);
    }

}
