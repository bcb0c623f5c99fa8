/*
 * Opens the missions inventory for the sender's island and keeps reset and set subcommand
 * instances as fields. The perform method runs its checks in order: missions are enabled in
 * config, the sender is a player, the sender has a real island, the sender holds the island's
 * MISSION permission, and no mission spin is in progress. It stops at the first check that fails.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.missions.MissionsManager;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandMission extends IslandCommand {
    /**
     * Each CmdIslandMission creates its own reset and set command objects.
     */
    public CmdIslandMissionReset cmdIslandMissionReset = new CmdIslandMissionReset();
    public CmdIslandMissionSet cmdIslandMissionSet = new CmdIslandMissionSet();

    public CmdIslandMission() {
        // Aliases
        this.setAliases("mission", "missions");

        // Description
        this.setDesc("Opens Mission gui");

        // Requirements
        this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.MISSION));
    }

    @Override
    public void perform() {
        if(!Conf.get().missionsEnabled) {
            msg(Conf.get().missionDisabled);
            return;
        }

        // A non-player sender gets the same need-island message as a player without an island.
        if(!senderAPlayer.isPlayer()) {
            msg(LangConf.get().msgNeedIsland);
            return;
        }

        if(senderIsland.isNone()) {
            senderAPlayer.msg(LangConf.get().msgNeedIsland);
            return;
        }

        // A failed permission check returns with no message from this method.
        if(!senderIsland.hasPerm(senderAPlayer, IslandPerm.MISSION, true)) return;

        // While the island is spinning a mission, the inventory is not opened.
        if(senderIsland.isSpinningMission()) {
            msg(LangConf.get().msgCurrentlySpinning);
            return;
        }

        senderAPlayer.getPlayer().openInventory(MissionsManager.get().getMissionsInventory(senderIsland));
    }
}
