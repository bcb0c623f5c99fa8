/*
 * Invites one or more players to the sender's island after an INVITE permission check. Each named
 * player is checked in turn against membership, the island's ban list and existing invites. A
 * player who passes gets a chat notice plus a clickable line that suggests the join command, and
 * the island is told. Their UUID then goes into the island's invited set, which the invite list
 * command pages through. Roster settings in Conf decide whether a player missing from the roster
 * is added to it first or refused.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.container.TypeSet;
import com.massivecraft.massivecore.mson.Mson;

import java.util.Set;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandInvite extends IslandCommand
{
    public CmdIslandInvite()
    {
        // Parameters
        this.setDesc("invite players to your team");
        // Players are read into a Set, so naming someone twice yields only one invite.
        this.addParameter(TypeSet.get(TypeAPlayer.get()), "player", true);

        // Requirements
        this.addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException
    {
        Set<APlayer> players = this.readArg();

        if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.INVITE, true)) return;

        // Each return inside this lambda skips only the current player; the others are still
        // processed.
        players.forEach(p -> {
            if (p.getIsland().equals(senderIsland))
            {
                msg(LangConf.get().msgInviteAlreadyMember, p.describeTo(senderAPlayer));
                return;
            }
            if (senderIsland.isBannedPlayer(p.getUuid()))
            {
                msg(LangConf.get().msgInviteBanned, p.describeTo(senderAPlayer));
                return;
            }
            if (senderIsland.isInvited(p.getUuid()))
            {
                msg(LangConf.get().msgInviteAlreadyInvited, p.describeTo(senderAPlayer));
                return;
            }

            // With the roster and auto-add both enabled, a player missing from the roster is added
            // by having the sender run the roster add command before the invite is sent.
            if(!senderIsland.getRoster().containsKey(p.getUuid()) && Conf.get().rosterEnabled && Conf.get().rosterAddIfInvitedAndNotOnRoster){
                //add to roster.
                me.performCommand("island roster add "+p.getName());

                p.msg(LangConf.get().msgInvitedToIsland, senderAPlayer.getName(), senderIsland.describeTo(p));
                // The suggested command text uses the island name with colour codes stripped.
                p.message(
                        Mson.parse(LangConf.get().msgInvitedClickHere, senderIsland.describeTo(p))
                                .suggest(CmdIsland.get().cmdIslandJoin, ChatColor.stripColor(senderIsland.getName()))
                );
                senderIsland.msg(LangConf.get().msgInvitedIsland, senderAPlayer.describeTo(senderIsland), p.getName());
                senderIsland.addInvitedUUID(p.getUuid());

            }else{
                // Without auto-add, a player missing from the roster is refused only while
                // autoRotate and the roster are both enabled.
                if(!senderIsland.getRoster().containsKey(p.getUuid()) && Conf.get().autoRotate && Conf.get().rosterEnabled ){
                    senderAPlayer.msg(LangConf.get().msgNeedToRosterAddBeforeInvite.replace("%player%", p.getName()));
                    return;
                }
                p.msg(LangConf.get().msgInvitedToIsland, senderAPlayer.getName(), senderIsland.describeTo(p));
                p.message(
                        Mson.parse(LangConf.get().msgInvitedClickHere, senderIsland.describeTo(p))
                                .suggest(CmdIsland.get().cmdIslandJoin, ChatColor.stripColor(senderIsland.getName()))
                );
                senderIsland.msg(LangConf.get().msgInvitedIsland, senderAPlayer.describeTo(senderIsland), p.getName());
                senderIsland.addInvitedUUID(p.getUuid());
            }

        });
    }

}
