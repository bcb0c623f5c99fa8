/*
 * A hidden subcommand that shows the PayPal value stored on an island, guarded by the CHECKPAYPAL
 * permission node. perform resolves the island from the argument, falling back to the sender's own
 * island for players. It prints the value only when the sender is the console, is the island's
 * leader, or holds PAYPAL_OTHERS, and otherwise returns without any message.
 */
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
        Island island = this.readArg((Island)null);
        // Players who omit the argument get their own island, but the console has none, so for the
        // console a missing argument ends in the no-island message below.
        if (!this.senderIsConsole && island == null) {
            island = this.senderIsland;
        }
        if (island == null) {
            this.msg(LangConf.get().msgShowNoIsland);
            return;
        }

        // Any one of the three conditions is enough; the leader check compares the relation and
        // needs no permission node.
        if (this.senderIsConsole || this.senderAPlayer.getRelationTo(island) == Rel.LEADER || Permission.PAYPAL_OTHERS.has(this.sender, true)) {
            String paypal = island.getPayPal();
            // Null and empty are both treated as not set, so either case sends the not-set
            // message.
            if (paypal != null && !paypal.isEmpty()) {
                this.msg(LangConf.get().msgIslandPaypal, island.getName(), island.getPayPal());
            } else {
                // {0} is island name
                this.msg(LangConf.get().msgIslandPaypalNotSet, island.describeTo(this.senderAPlayer));
            }

        }
    }
}
