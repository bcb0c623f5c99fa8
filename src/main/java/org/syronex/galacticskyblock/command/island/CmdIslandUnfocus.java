/*
 * Clears the island's focused player when that player is the one named. It checks the sender's
 * FOCUS island permission, then compares the stored focus with the target's UUID text. On a match
 * it clears the focus and tells the whole island; otherwise only the sender is told that the
 * target isn't focused.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandUnfocus extends IslandCommand {

    public CmdIslandUnfocus() {
        this.setDesc("Unfocus a player");
        this.addParameter(TypeAPlayer.get(), "player");
        this.addRequirements(ReqHasIsland.get());
        this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.FOCUS));
    }

    public void perform() throws MassiveException {
        APlayer aPlayer = this.readArg();
        // Both the sender's island and the target's island must exist. A target with no island
        // gets the same need-island message as a sender who has none.
        if (senderIsland != null && !aPlayer.getIsland().isNone()) {
            // hasPerm is called with true, and on denial the command just returns without sending
            // anything itself.
            if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.FOCUS, true)) {
                return;
            }

            // The focus is stored as UUID text, and an empty string marks that nothing is focused.
            if (senderIsland.isPlayerFocused(aPlayer.getUuid().toString())) {
                senderIsland.setPlayerFocusedUuid("");

                senderIsland.msg(LangConf.get().msgUnFocusedPlayer
                        .replace("{player}", senderAPlayer.describeTo(senderIsland, true))
                        .replace("{focused_player}", aPlayer.describeTo(senderIsland, true)));

            } else {
                this.msg(LangConf.get().msgPlayerNotFocused
                        .replace("{island_name}", senderIsland.describeTo(aPlayer, true)));
            }

        } else {
            this.msg(LangConf.get().msgNeedIsland);
        }
    }
}
