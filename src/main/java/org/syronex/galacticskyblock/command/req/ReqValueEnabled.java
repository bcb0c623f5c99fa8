/*
 * Gates commands on the block value feature. One shared requirement instance passes for any sender
 * whenever BlockValueConf is enabled, and otherwise returns the language config's message that
 * value commands are off.
 */
package org.syronex.galacticskyblock.command.req;

import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.command.requirement.RequirementAbstract;

import org.bukkit.command.CommandSender;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.BlockValueConf;
import org.syronex.galacticskyblock.entity.LangConf;

/**
 * Represents the requirement that value is enabled.
 */
public class ReqValueEnabled extends RequirementAbstract {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //
    private static final ReqValueEnabled i = new ReqValueEnabled();

    public static ReqValueEnabled get() {
        return i;
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public boolean apply(CommandSender sender, MassiveCommand command) {
        // The flag is read on every check with no player lookup, so a config change applies at
        // once and console senders pass too.
        return BlockValueConf.get().enabled;
    }

    @Override
    public String createErrorMessage(CommandSender sender, MassiveCommand command) {
        return TxtUtil.parse(LangConf.get().msgValueCommandNotEnabled);
    }

}
