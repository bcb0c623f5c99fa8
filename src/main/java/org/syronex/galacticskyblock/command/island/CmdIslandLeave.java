package org.syronex.galacticskyblock.command.island;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Rel;

/**
 * Removes the sender from their island. Only non-leaders can leave.
 */
public class CmdIslandLeave extends IslandCommand {

    public CmdIslandLeave() {
        // Description
        setDesc("leave your current team");

        // Requirements
        addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() {
        // If they are a leader, then they need to disband or modify roles.
        // This method always uses the senders island.
        if (senderAPlayer.getRole() == Rel.LEADER) {
            msg(LangConf.get().msgLeaveLeader);
            return;
        }

        // History, announcement and log entry are all written before leaveIsland(), while the
        // player still belongs to senderIsland.
        senderAPlayer.logPlayerIslandHistory(senderIsland.getName(), senderIsland.getId(), "Left");
        // Inform
        senderIsland.msg(LangConf.get().msgLeaveLeft, senderAPlayer.describeTo(senderIsland, true));

        // Log time is epoch milliseconds.
        IslandLogsDatabase.get().addLog(senderIsland, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), senderAPlayer.getName() + " left the team."));

        // Apply
        senderAPlayer.leaveIsland();
    }
}
