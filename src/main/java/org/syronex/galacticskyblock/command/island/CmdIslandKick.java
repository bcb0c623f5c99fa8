/*
 * Removes a player from their island, with rank and permission rules that an overriding sender
 * mostly skips. perform works on the target's own island and runs a chain of checks: same island,
 * not self, not the leader, not of higher or equal rank, target not overriding, and
 * IslandPerm.KICK on that island. When all of them pass, it messages the island, the target and,
 * for a cross-island kick, the sender. It then writes the log and history, picks a new leader if
 * needed, and finally calls leaveIsland.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Rel;

public class CmdIslandKick extends IslandCommand {

    public CmdIslandKick() {
        this.setDesc("kick a player from your team");
        this.addParameter(TypeAPlayer.get(), "player");
        this.addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException {
        APlayer player = readArg();
        Island island = player.getIsland();
        // same is false only when the target belongs to another island, which only an overriding
        // sender may act on.
        boolean same = island.equals(this.senderIsland);

        if (!same && !this.senderAPlayer.isOverriding()) {
            msg(LangConf.get().msgKickNotInIsland);
        } else if (player.equals(this.senderAPlayer)) {
            msg(LangConf.get().msgKickSelf);
        } else if (player.getRole() == Rel.LEADER && !this.senderAPlayer.isOverriding()) {
            msg(LangConf.get().msgKickLeader);
        } else if (player.getRole().isMoreThan(this.senderAPlayer.getRole()) && !this.senderAPlayer.isOverriding()) {
            msg(LangConf.get().msgKickHigherRank);
        } else if (player.getRole().equals(this.senderAPlayer.getRole()) && !this.senderAPlayer.isOverriding()) {
            msg(LangConf.get().msgKickRankEqual);
        } else {
            // An overriding target can be kicked only by an overriding sender.
            if (player.isOverriding() && !this.senderAPlayer.isOverriding()) {
                msg(LangConf.get().msgKickCannot);
            } else if (!island.hasPerm(this.senderAPlayer, IslandPerm.KICK, true)) {
                return;
            } else {
                // Messages go out before leaveIsland, while the target is still a member of the
                // island.
                island.msg(LangConf.get().msgKickKickedIsland, this.senderAPlayer.describeTo(island, true), player.describeTo(island, true));
                player.msg(LangConf.get().msgKickKicked, this.senderAPlayer.describeTo(player, true), island.getName());
                if (!same) {
                    msg(LangConf.get().msgKickKickedOther, player.describeTo(this.senderAPlayer, true), island.getName());
                }
                // The log and history go against the island the target leaves.
                IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), this.senderAPlayer.getName() + " kicked " + player.getName() + " from the team."));
                player.logPlayerIslandHistory(island.getName(), island.getId(), "Kicked");
                // Reachable only under override, since leaders are refused above; findNewLeader
                // runs while the old leader is still a member.
                if (player.getRole() == Rel.LEADER) {
                    island.findNewLeader();
                }
                player.leaveIsland();
            }
        }
    }
}
