/*
 * Hands leadership of the sender's island to a co-leader. The constructor's requirements limit use
 * to leaders who have an island. perform checks that the target is on the same island, is not the
 * sender and holds COLEADER, and override skips the last two checks. On success every current
 * leader is demoted to co-leader, then the target is promoted and set as owner, and a log entry
 * and an island message follow.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasAtLeastRole;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Rel;

public class CmdIslandLeader extends IslandCommand {

    public CmdIslandLeader() {
        this.setDesc("Transfer ownership of your tem");
        this.addParameter(TypeAPlayer.get(), "player");
        this.addRequirements(ReqHasIsland.get(), ReqHasAtLeastRole.get(Rel.LEADER));
    }

    @Override
    public void perform() throws MassiveException {
        APlayer target = readArg();
        if (!target.hasIsland()) {
            msg(LangConf.get().msgLeaderNotInIsland);
            return;
        } else if (!target.getIsland().equals(this.senderIsland)) {
            msg(LangConf.get().msgLeaderNotSameIsland);
            return;
        } else {
            final boolean overriding = this.senderAPlayer.isOverriding();
            final boolean self = target.equals(this.senderAPlayer);

            // An overriding sender may name themselves; they are demoted and then promoted again
            // below.
            if (self && !overriding) {
                msg(LangConf.get().msgLeaderSelf);
            } else if (target.getRole() != Rel.COLEADER && !overriding) {
                msg(LangConf.get().msgLeaderNotCo);
            } else {
                // Demotion has to come before the promotion: when the target is a current leader,
                // doing it afterwards would strip the role just given.
                this.senderIsland.getAPlayersWhereRole(Rel.LEADER).forEach(leader -> leader.setRole(Rel.COLEADER));

                target.setRole(Rel.LEADER);
                // The owner UUID is set together with the LEADER role, so role and owner match
                // after this command.
                this.senderIsland.setOwnerUUID(target.getUuid());
                IslandLogsDatabase.get().addLog(this.senderIsland, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(),
                        this.senderAPlayer.getName() + " has promoted " + target.getName() + " to leader of the team."));
                this.senderIsland.msg(LangConf.get().msgLeaderPromoted, this.senderAPlayer.getName(), target.getName());
            }
        }
    }
}
