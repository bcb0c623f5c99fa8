/*
 * Gates commands on the points feature. One shared requirement instance passes for any sender
 * whenever PointsConf has points enabled, and otherwise returns the language config's message that
 * points commands are off.
 */
package org.syronex.galacticskyblock.command.req;

import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.command.requirement.RequirementAbstract;

import org.bukkit.command.CommandSender;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.PointsConf;

/**
 * Represents the requirement that points is enabled.
 */
public class ReqPointsEnabled extends RequirementAbstract {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //
    private static final ReqPointsEnabled i = new ReqPointsEnabled();

    public static ReqPointsEnabled get() {
        return i;
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public boolean apply(CommandSender sender, MassiveCommand command) {
        // The flag is read on every check with no player lookup, so console senders are treated
        // the same as players.
        return PointsConf.get().enabled;
    }

    @Override
    public String createErrorMessage(CommandSender sender, MassiveCommand command) {
        return TxtUtil.parse(LangConf.get().msgPointsCommandNotEnabled);
    }

}
