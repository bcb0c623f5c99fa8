/*
 * Moves a player into a chosen island. The player is the sender by default, and the path depends
 * on Conf.rosterEnabled. With rostering on, only players on the island's roster get in, and when
 * autoRotate is on and the island is at its cap, an offline member who is neither an alt nor the
 * leader is removed to make room. With rostering off, the joinee must not be banned, must not
 * already be on a normal island, and needs an invite unless the sender is overriding. Roster joins
 * first fire EventIslandMembershipChange and stop if it is cancelled; every successful path then
 * messages, clears the invite, sets the role from the roster and writes a log entry.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.util.Txt;

import java.util.List;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.event.EventIslandMembershipChange;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.object.Rel;
import org.syronex.galacticskyblock.task.IslandCreateTask;

public class CmdIslandJoin extends IslandCommand {

    public CmdIslandJoin() {
        this.setDesc("join an team");
        this.addParameter(TypeIsland.get(), "team");
        this.addParameter(TypeAPlayer.get(), "player", "you");
        this.addRequirements(RequirementIsPlayer.get());
    }

    @Override
    public void perform() throws MassiveException {
        Island island = readArg();
        // The player argument defaults to the sender, so giving only the team moves oneself.
        APlayer joinee = readArg(this.senderAPlayer);
        Island joineeIsland = joinee.getIsland();

        // A joinee whose own island is still pending creation in IslandCreateTask is turned away
        // before any other check.
        if (IslandCreateTask.get().isPendingCreation(joinee.getUuid())) {
            msg(LangConf.get().msgMustWaitForCreation);
            return;
        }

        final boolean same = joinee.equals(this.senderAPlayer);

        // Moving someone else needs JOIN_OTHERS; if the check fails the command ends with no
        // further message from here.
        if (!same && !Permission.JOIN_OTHERS.has(sender, true)) return;

        // A joinee who is already a member of the target island only gets a message, in either
        // roster mode.
        if (island.equals(joineeIsland)) {
            msg(LangConf.get().msgJoinAlreadyMember, joinee.describeTo(this.senderAPlayer), same ? "are" : "is", island.describeTo(this.senderAPlayer));
        } else {
            if (Conf.get().rosterEnabled) {
                // Bans apply in both modes unless the sender is overriding.
                if (!this.senderAPlayer.isOverriding() && island.isBannedPlayer(joinee.getUuid())) {
                    msg(LangConf.get().msgJoinBanned, joinee.describeTo(this.senderAPlayer, true), (same ? "are" : "is"), island.describeTo(this.senderAPlayer));
                    return;
                }
                // Rotation applies only with autoRotate on, the sender not overriding, and a
                // positive cap; a cap of 0 or less means no limit. With a cap of 5 and 5 current
                // members the island counts as full.
                if (Conf.get().autoRotate && (!this.senderAPlayer.isOverriding() && !(island.getMaxMemberSize() <= 0)) && island.getCurrentMemberSize() >= island.getMaxMemberSize()) {
                    // Island is full: rotate an offline member out to make room for a rostered player
                    List<APlayer> offlineMembers = island.getAPlayersWhereOnline(false);
                    // Rotation needs both an offline member and a roster entry for the joinee;
                    // otherwise the full-island message ends the command.
                    if (offlineMembers.size() == 0 || !island.getRoster().containsKey(joinee.getUuid())) {
                        msg(LangConf.get().msgJoinIslandFull, island.describeTo(joinee), NumberUtil.format(island.getMaxMemberSize()), joinee.describeTo(this.senderAPlayer));
                        return;
                    }
                    APlayer memberToKick = null;
                    // Each qualifying member overwrites the previous pick, so the last one in list
                    // order is chosen; alts and the leader are never picked.
                    for (APlayer member : offlineMembers) {
                        if (!member.isAlt() && !member.getName().equals(island.getLeader().getName()) && member.isOffline()) {
                            memberToKick = member;
                        }
                    }
                    // If no member qualifies, the island stays full and the joinee cannot join.
                    if (memberToKick == null) {
                        msg(LangConf.get().msgJoinIslandFull, island.describeTo(joinee), NumberUtil.format(island.getMaxMemberSize()), joinee.describeTo(this.senderAPlayer));
                        return;
                    }
                    // If the picked member's island id differs from this island, rotation is
                    // skipped and the roster check below handles the join.
                    if (memberToKick.getIsland().getId().equals(island.getId())) {
                        // The event fires before the member is removed, so a cancelled event
                        // leaves the rotated member on the island.
                        EventIslandMembershipChange membershipChangeEvent = new EventIslandMembershipChange(sender, this.senderAPlayer, island, EventIslandMembershipChange.MembershipChangeReason.JOIN, false);
                        membershipChangeEvent.run();
                        if (membershipChangeEvent.isCancelled()) return;
                        GalacticSkyBlock.get().log(memberToKick.getName() + " has been rotated out of " + memberToKick.getIslandName());
                        // The rotated member leaves first, then the joinee joins; a false result
                        // from joinIsland stops the command before any message, invite clearing or
                        // log.
                        memberToKick.leaveIsland();
                        if (!joinee.joinIsland(island)) return;
                        island.msg(LangConf.get().msgJoinJoinedIsland, joinee.describeTo(island, true));
                        msg(LangConf.get().msgJoinJoined, joinee.describeTo(this.senderAPlayer, true), island.getName());
                        island.removeInvitedUUID(joinee.getUuid());
                        // The role comes from the roster entry for the joinee's UUID, which the
                        // rotation check above required to exist.
                        joinee.setRole(island.getRoster().get(joinee.getUuid()));
                        if (same) {
                            IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Txt.parse("%s joined the team.", joinee.getName())));
                        } else {
                            IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Txt.parse("%s moved the player %s into the team.", this.senderAPlayer.getName(), joinee.getName())));
                        }
                        return;
                    }
                }
                // Not full, or rotation skipped: a roster entry alone admits the joinee, with the
                // same event, messages, invite clearing, role and log as the rotation path.
                if (island.getRoster().containsKey(joinee.getUuid())) {
                    EventIslandMembershipChange membershipChangeEvent = new EventIslandMembershipChange(sender, this.senderAPlayer, island, EventIslandMembershipChange.MembershipChangeReason.JOIN, false);
                    membershipChangeEvent.run();
                    if (membershipChangeEvent.isCancelled()) return;
                    if (!joinee.joinIsland(island)) return;
                    island.msg(LangConf.get().msgJoinJoinedIsland, joinee.describeTo(island, true));
                    msg(LangConf.get().msgJoinJoined, joinee.describeTo(this.senderAPlayer, true), island.getName());
                    island.removeInvitedUUID(joinee.getUuid());
                    joinee.setRole(island.getRoster().get(joinee.getUuid()));
                    if (same) {
                        IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Txt.parse("%s joined the team.", joinee.getName())));
                    } else {
                        IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Txt.parse("%s moved the player %s into the team.", this.senderAPlayer.getName(), joinee.getName())));
                    }
                    return;
                } else if (!island.getRoster().containsKey(joinee.getUuid())) {
                    this.senderAPlayer.msg(LangConf.get().msgNeedToRosterAddBeforeInvite.replace("%player%", joinee.getName()));
                    return;
                }
            } else {
                if (!this.senderAPlayer.isOverriding() && island.isBannedPlayer(joinee.getUuid())) {
                    msg(LangConf.get().msgJoinBanned, joinee.describeTo(this.senderAPlayer, true), (same ? "are" : "is"), island.describeTo(this.senderAPlayer));
                } else if (joineeIsland.isNormal()) {
                    msg(LangConf.get().msgJoinAlreadyOnIsland, joinee.describeTo(this.senderAPlayer), (same ? "your" : "their"));
                } else if (!island.isInvited(joinee.getUuid()) && !this.senderAPlayer.isOverriding()) {
                    msg(LangConf.get().msgJoinRequiresInvite);
                    if (same) {
                        island.msg(LangConf.get().msgJoinTriedToJoin, joinee.describeTo(island, true));
                    }
                } else {
                    // A player moved by someone else is told who moved them before the join
                    // happens.
                    if (!same) {
                        joinee.msg(LangConf.get().msgJoinMoved, this.senderAPlayer.describeTo(joinee, true), island.getName());
                    }
                    // Override by a sender with no island: the same steps as the branch below,
                    // except that no island-history record is written and the self-join log says
                    // "island" instead of "team".
                    if (this.senderAPlayer.isOverriding() && this.senderAPlayer.getIsland().isNone()) {
                        island.msg(LangConf.get().msgJoinJoinedIsland, joinee.describeTo(island, true));
                        msg(LangConf.get().msgJoinJoined, joinee.describeTo(this.senderAPlayer, true), island.getName());
                        joinee.joinIsland(island);
                        island.removeInvitedUUID(joinee.getUuid());
                        joinee.setRole(island.getRoster().get(joinee.getUuid()));
                        if (same) {
                            IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Txt.parse("%s joined the island.", joinee.getName())));
                        } else {
                            IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Txt.parse("%s moved the player %s into the team.", this.senderAPlayer.getName(), joinee.getName())));
                        }
                    } else {
                        // The history record and the messages come before joinIsland in this
                        // branch, so they go out even before the membership change takes effect.
                        joinee.logPlayerIslandHistory(island.getName(), island.getId(), "Joined");
                        island.msg(LangConf.get().msgJoinJoinedIsland, joinee.describeTo(island, true));
                        msg(LangConf.get().msgJoinJoined, joinee.describeTo(this.senderAPlayer, true), island.getName());
                        joinee.joinIsland(island);
                        island.removeInvitedUUID(joinee.getUuid());
                        joinee.setRole(island.getRoster().get(joinee.getUuid()));
                        if (same) {
                            IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Txt.parse("%s joined the team.", joinee.getName())));
                        } else {
                            IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Txt.parse("%s moved the player %s into the team.", this.senderAPlayer.getName(), joinee.getName())));
                        }
                    }
                }
            }
        }
    }
}
