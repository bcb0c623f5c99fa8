/*
 * Toggles team chat spy mode for a player. After checking the SPY permission, it flips the
 * APlayer's chatSpy flag and keeps ChatEngine's spy set in step by adding or removing the player's
 * UUID to match the new state.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.engine.ChatEngine;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandSpy extends IslandCommand {
    public CmdIslandSpy() {
        this.setVisibility(Visibility.SECRET);

        this.setDesc("Toggle team chat spy mode");


        this.addRequirements(RequirementIsPlayer.get());
    }

    @Override
    public void perform() throws MassiveException {
        // The flag is read before the permission check but is only acted on once the check passes.
        boolean currentChatSpy = this.senderAPlayer.isChatSpy();

        if (!Permission.SPY.has(this.sender, false)) {
            this.msg(LangConf.get().msgSpyNoPerms);
            return;
        }

        // ChatEngine is updated from the old value: a current spy is removed, anyone else is
        // added, and the flag is then set to the opposite of the old value.
        if (currentChatSpy)
            ChatEngine.get().removeSpyPlayer(this.senderAPlayer.getUuid());
        else
            ChatEngine.get().setSpyPlayer(this.senderAPlayer.getUuid());

        this.senderAPlayer.setChatSpy(!currentChatSpy);
        this.msg(LangConf.get().msgSpyToggled);
    }
}
