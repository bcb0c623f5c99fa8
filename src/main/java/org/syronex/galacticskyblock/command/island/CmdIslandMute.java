/*
 * Mutes a member of the sender's island in island chat, records who muted them and when, then
 * announces the mute to the whole island. The checks run in order: the sender's island MUTE
 * permission, the target belongs to the sender's island, the target is not already muted, the
 * target is not the sender, and the target ranks below the sender. The first check that fails
 * stops the command.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.util.Txt;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.IslandPlayerMute;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandMute extends IslandCommand {

    public CmdIslandMute() {
        // Parameters
        addParameter(TypeAPlayer.get(), "target");

        // Description
        setDesc("mute a player from your team chat");

        // Requirements
        addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException {
        // A failed permission check returns with no message from this method.
        if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.MUTE, true)) return;

        APlayer target = readArg();
        // A target on a different island is refused with a message naming them.
        if (this.senderIsland.getId() != target.getIsland().getId()) {
            msg(LangConf.get().msgCannotMuteSinceNotInIsland.replace("{player}", target.getName()));
            return;
        }
        if (this.senderIsland.isMuted(target)) {
            msg(LangConf.get().msgPlayerMutedAlready.replace("{player}", target.getName()));
            return;
        }

        if (target == senderAPlayer) {
            msg(LangConf.get().msgYouCannotMuteYourself);
            return;
        }

        // A target whose role equals or exceeds the sender's cannot be muted, so two players of
        // the same role cannot mute each other.
        if (target.getRole().isAtLeast(senderAPlayer.getRole()) && this.senderIsland == target.getIsland()) {
            msg(LangConf.get().msgCannotMuteThisPlayer);
            return;
        }

        // The mute stores the target's id, the sender's UUID as the actor and the current time,
        // which the mute list later reads back.
        this.senderIsland.addMute(new IslandPlayerMute(target.getId(), me.getUniqueId().toString(), System.currentTimeMillis()));

        this.senderIsland.msg(Txt.parse(LangConf.get().msgMutedPlayerInIsland.replace("{player}", this.senderAPlayer.getName()).replace("{mutedPlayer}", target.getName())));
    }
}
