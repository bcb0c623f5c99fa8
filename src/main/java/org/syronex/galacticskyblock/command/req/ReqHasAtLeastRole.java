/*
 * Gates commands on a player's island role. Each call to get builds a fresh requirement holding a
 * minimum Rel, and apply passes a player whose role is at least that Rel, or any player who is
 * overriding. Non-player senders always fail, and the error message names the required role and
 * the command's description.
 */
package org.syronex.galacticskyblock.command.req;

import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.command.requirement.RequirementAbstract;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.command.CommandSender;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Rel;

/**
 * Represents the requirement that a player has at least a role.
 */
public class ReqHasAtLeastRole extends RequirementAbstract {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //
    public static ReqHasAtLeastRole get(Rel rel) {
        return new ReqHasAtLeastRole(rel);
    }

    private ReqHasAtLeastRole(Rel rel) {
        this.rel = rel;
    }

    // -------------------------------------------- //
    // FIELD
    // -------------------------------------------- //
    private final Rel rel;

    public Rel getRel() {
        return this.rel;
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public boolean apply(CommandSender sender, MassiveCommand command) {
        // Console and other non-player senders have no role, so they are rejected before any
        // APlayer lookup.
        if (MUtil.isntPlayer(sender)) return false;
        APlayer aPlayer = APlayer.get(sender);
        // Override is checked first and skips the role comparison entirely.
        return aPlayer.isOverriding() || aPlayer.getRole().isAtLeast(this.getRel());
    }

    @Override
    public String createErrorMessage(CommandSender sender, MassiveCommand command) {
        // Txt.getNicedEnum turns the Rel into a readable form for the message instead of the raw
        // constant name.
        return TxtUtil.parse(LangConf.get().msgMustHaveRole, Txt.getNicedEnum(this.getRel()), getDesc(command));
    }

}
