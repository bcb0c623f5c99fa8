/*
 * Pages through the UUIDs that the sender's island has invited, showing each one as the matching
 * APlayer described to the sender.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Parameter;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.pager.Pager;

import java.util.Set;
import java.util.UUID;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandInviteList extends IslandCommand
{

    public CmdIslandInviteList()
    {

        // Aliases
        this.removeBuiltInPerms();
        this.setAliases("invitelist", "listinvites");

        // Parameters
        this.setDesc("View invited players to your team");
        this.addParameter(Parameter.getPage());

        // Requirements
        this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.INVITELIST));
    }

    @Override
    public void perform() throws MassiveException
    {
        // Viewing invites needs the same INVITE island permission as sending them.
        if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.INVITE, true)) return;

        int page = this.readArg();

        Set<UUID> playerList = senderIsland.getInvitedUUIDs();

        // Each UUID is looked up through APlayer.get when its line is built, and the lines follow
        // the set's iteration order.
        Pager<UUID> pager = new Pager<UUID>(this, "Invited Players", page, playerList, (UUID uuid, int index) ->
        {
            return Mson.parse(APlayer.get(uuid).describeTo(senderAPlayer));
        });
        pager.message();
    }

}
