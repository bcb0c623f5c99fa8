/*
 * Assigns a named mission to an island that has no active mission, recording the current time as
 * its start and setting progress to zero. The island argument defaults to the sender's island and
 * is checked, but only the console can target another island, while a player always affects their
 * own. If the island already has an active mission, nothing changes and no message is sent.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.command.type.TypeMission;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.Mission;
import org.syronex.galacticskyblock.missions.MissionsManager;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandMissionSet extends IslandCommand {

    public CmdIslandMissionSet() {
        // Aliases
        this.setAliases("set");

        // Parameters
        this.addParameter(TypeIslandAndAPlayerNames.get(), "team", "you");
        this.addParameter(TypeMission.get(), "mission", "blaze");

        // Requirements
        this.addRequirements(RequirementHasPerm.get(Permission.MISSION_SET));
    }

    @Override
    public void perform() throws MassiveException {
        String islandName = readArg(senderIsland == null ? null : ChatColor.stripColor(senderIsland.getName()));
        // The mission name defaults to "Blaze" when omitted and is looked up by name through
        // MissionsManager.
        String missionID = readArgAt(1, "Blaze");

        if(islandName == null) {
            msg(LangConf.get().msgNoIsland);
            return;
        }

        Island namedIsland = TypeIsland.get().read(islandName);

        if(namedIsland == null || namedIsland.isNone()) {
            msg(LangConf.get().msgNoIsland);
            return;
        }

        Island targetIsland = namedIsland;

        // Only the console may target another island
        if(!this.senderIsConsole) targetIsland = this.senderIsland;

        // A null result means no mission has that name, and the command stops with the
        // invalid-mission message.
        Mission mission = MissionsManager.get().getMissionByName(missionID);

        if(mission == null) {
            msg(LangConf.get().msgInvalidMission);
            return;
        }

        // Only an island without an active mission gets the new one, so a running mission is never
        // replaced or restarted.
        if(targetIsland.getActiveMission() == null) {
            targetIsland.setMissionStartTime(System.currentTimeMillis());
            targetIsland.setMissionRequirementComplete(0);
            // Stores the name returned by the mission object, not the argument as typed.
            targetIsland.setActiveMission(mission.getMissionName());
            msg(LangConf.get().msgSetMission.replace("{name}", mission.getMissionName()));
        }
    }
}
