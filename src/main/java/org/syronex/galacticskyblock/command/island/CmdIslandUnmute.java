/*
 * Lifts a team-chat mute. After the UNMUTE permission check it reads the target and stops with a
 * notice if the island has no mute on them. Otherwise it removes the island's mutes for that
 * target and announces the unmute to the whole island.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.util.Txt;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandUnmute extends IslandCommand {
    public CmdIslandUnmute() {
        setDesc("unmute a player from your team chat");
        addParameter(TypeAPlayer.get(), "target");
        addRequirements(ReqHasIsland.get());
    }
    
    public void perform() throws MassiveException {
        if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.UNMUTE, true)) return;
        
        APlayer target = readArg();
        if (!senderIsland.isMuted(target)) {
            msg(LangConf.get().msgNotMuted.replace("{player}", target.getName()));
            return;
        }

        senderIsland.removeMutesFor(target);
        // The announcement names the sender (me) and the unmuted target, and Txt.parse formats it
        // before the island-wide send.
        senderIsland.msg(Txt.parse(LangConf.get().msgUnMutedPlayerInIsland
                .replace("{player}", me.getName())
                .replace("{unmutedPlayer}", target.getName())));
    }
}
