/*
 * Gates commands on a configuration switch. One shared requirement instance passes whenever island
 * alts are enabled in Conf, whoever sends the command, and otherwise supplies the
 * language-configured message saying alt commands are off.
 */
package org.syronex.galacticskyblock.command.req;

import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.command.requirement.RequirementAbstract;

import org.bukkit.command.CommandSender;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;

/**
 * Represents the requirement that alts is enabled.
 */
public class ReqAltsEnabled extends RequirementAbstract {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //
    private static final ReqAltsEnabled i = new ReqAltsEnabled();

    public static ReqAltsEnabled get() {
        return i;
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public boolean apply(CommandSender sender, MassiveCommand command) {
        // The flag is read on every check, so a config change applies at once, and console senders
        // pass the same as players.
        return Conf.get().enableIslandAlts;
    }

    @Override
    public String createErrorMessage(CommandSender sender, MassiveCommand command) {
        return TxtUtil.parse(LangConf.get().msgAltsCommandNotEnabled);
    }

}
