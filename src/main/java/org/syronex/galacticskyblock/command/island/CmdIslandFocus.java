/*
 * Lets an island member with the focus permission mark one player as the island's focused player,
 * or clear that mark by naming the same player again. The whole island is told either way, through
 * a message that names both the sender and the target.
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

public class CmdIslandFocus extends IslandCommand
{
    public CmdIslandFocus()
    {
        // Parameters
        this.setDesc("Focuses a player");
        this.addParameter(TypeAPlayer.get(), "player");


        // Requirements
        this.addRequirements(ReqHasIsland.get());
        this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.FOCUS));
    }

    @Override
    public void perform() throws MassiveException
    {
        APlayer aPlayer = this.readArg();

        // Checked here as well as by the requirement, so nothing below runs against a null island.
        if (senderIsland == null)
        {
            msg(LangConf.get().msgNeedIsland);
            return;
        }
        // A failed FOCUS check ends the command without any further message from this method.
        if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.FOCUS, true)) return;

        // Toggle focus on the player.
        if (senderIsland.isPlayerFocused(aPlayer.getUuid().toString()))
        {
            // Naming the player who is currently focused clears the focus by storing an empty
            // string.
            senderIsland.setPlayerFocusedUuid("");
            senderIsland.msg(LangConf.get().msgUnFocusedPlayer.replace("{player}", senderAPlayer.describeTo(senderIsland, true)).replace("{focused_player}", aPlayer.describeTo(senderIsland,true)));
        }else{
            // Only one UUID is stored, so focusing a new player replaces any earlier one.
            senderIsland.setPlayerFocusedUuid(aPlayer.getUuid().toString());
            senderIsland.msg(LangConf.get().msgFocusedPlayer.replace("{player}", senderAPlayer.describeTo(senderIsland, true)).replace("{focused_player}", aPlayer.describeTo(senderIsland,true)));
        }
    }
}
