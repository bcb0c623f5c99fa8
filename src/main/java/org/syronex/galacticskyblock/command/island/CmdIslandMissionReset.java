/*
 * Clears an island's active mission, its progress counter and its start time. The sender needs the
 * reset permission, and the island must have a mission. The island argument defaults to the
 * sender's island name and is resolved and checked, but only a console sender acts on it, while a
 * player always resets their own island.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandMissionReset extends IslandCommand {

    public CmdIslandMissionReset() {
        // Aliases
        this.setAliases("reset", "remove");

        // Parameters
        this.addParameter(TypeIslandAndAPlayerNames.get(), "team", "you");

        // Requirements
        this.addRequirements(RequirementHasPerm.get(Permission.MISSION_RESET));
    }

    @Override
    public void perform() throws MassiveException {
        // When the sender has no island, the default is null, so a call with no argument ends with
        // the no-island message.
        String islandName = readArg(senderIsland == null ? null : ChatColor.stripColor(senderIsland.getName()));

        if(islandName == null) {
            msg(LangConf.get().msgNoIsland);
            return;
        }

        Island namedIsland = TypeIsland.get().read(islandName);

        // Both an unresolved name and the none island are refused.
        if(namedIsland == null || namedIsland.isNone()) {
            msg(LangConf.get().msgNoIsland);
            return;
        }

        // A player who names another island still has that name checked above before the target
        // becomes their own island.
        Island targetIsland = namedIsland;

        // Only the console may target another island
        if(!this.senderIsConsole) targetIsland = this.senderIsland;

        if(targetIsland.getActiveMission() == null) {
            msg(LangConf.get().msgIslandNoMission);
            return;
        }

        // The three fields are cleared together so the island keeps no leftover progress or start
        // time.
        targetIsland.setActiveMission(null);
        targetIsland.setMissionRequirementComplete(0);
        targetIsland.setMissionStartTime(0L);
        msg(LangConf.get().msgSuccessfullyResetMission);
    }
}
