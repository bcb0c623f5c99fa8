package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.object.Rel;

public class CmdIslandCheckPaypal extends IslandCommand {
    public CmdIslandCheckPaypal() {
        this.removeBuiltInPerms();
        this.setAliases("checkpaypal");
        this.setVisibility(Visibility.SECRET);
        this.setDesc("Check the paypal account linked to the specified team");
        this.addParameter(TypeIsland.get(), "island", "your team");
        this.addRequirements(RequirementHasPerm.get(Permission.CHECKPAYPAL));
    }

    public void perform() throws MassiveException {
        Island entity = this.readArg((Island)null);
        if (!this.senderIsConsole && entity == null) {
            entity = this.senderIsland;
        }
        if (entity == null) {
            this.msg(LangConf.get().msgShowNoIsland);
            return;
        }

        if (this.senderIsConsole || this.senderAPlayer.getRelationTo(entity) == Rel.LEADER || Permission.PAYPAL_OTHERS.has(this.sender, true)) {
            String paypal = entity.getPayPal();
            if (paypal != null && !paypal.isEmpty()) {
                this.msg(LangConf.get().msgIslandPaypal, new Object[]{entity.getName(), entity.getPayPal()});
            } else {
                // {0} is island name
                this.msg(LangConf.get().msgIslandPaypalNotSet, new Object[]{entity.describeTo(this.senderAPlayer)});
            }

        }
    }
}
