/*
 * Player-only island command that flips the sender's inspect flag on APlayer, refusing only the
 * switch to on while EngineCoreProtect reports inspection unavailable, and then reports the new
 * state.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.util.Txt;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.integration.coreprotect.EngineCoreProtect;

public class CmdIslandInspect extends IslandCommand {

    public CmdIslandInspect() {
        // Description
        this.setDesc("toggle block inspection");

        // Requirements
        this.addRequirements(RequirementIsPlayer.get());
    }

    @Override
    public void perform() {
        // Toggles; while on, clicked island blocks show their history (EngineCoreProtect). Turning
        // it off always works.
        boolean target = !senderAPlayer.isInspecting();
        if (target && !EngineCoreProtect.get().isInspectAvailable()) {
            msg(LangConf.get().msgInspectDisabledCurrently);
            return;
        }

        senderAPlayer.setInspecting(target);
        // Txt.parse turns the colour tags of the chosen word into colour codes before msg fills it
        // into the %s.
        msg("<i>Inspect mode is now %s<i>.", Txt.parse(target ? "<g>ENABLED" : "<b>DISABLED"));
    }
}
