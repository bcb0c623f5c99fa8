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
        // Defaults to the sender's colour-stripped island name. It is null when the sender has no
        // island, e.g. the console giving no argument, which ends in msgNoIsland.
        String readFromThis = readArg(senderIsland == null ? null : ChatColor.stripColor(senderIsland.getName()));

        if(readFromThis == null) {
            msg(LangConf.get().msgNoIsland);
            return;
        }

        Island readRaw = TypeIsland.get().read(readFromThis);

        // The named island must resolve to a real island even if it is then replaced below.
        if(readRaw == null || readRaw.isNone()) {
            msg(LangConf.get().msgNoIsland);
            return;
        }

        Island readIsland = readRaw;

        // Only the console may target another island
        if(!this.senderIsConsole) readIsland = this.senderIsland;

        if(readIsland.getActiveMission() == null) {
            msg(LangConf.get().msgIslandNoMission);
            return;
        }

        // Mission, progress counter and start time are cleared together so no old progress carries
        // into the next mission.
        readIsland.setActiveMission(null);
        readIsland.setMissionRequirementComplete(0);
        readIsland.setMissionStartTime(0L);
        msg(LangConf.get().msgSuccessfullyResetMission);
    }
}
