/*
 * Lets an island member broadcast a reason to their island, wrapped in the configured alert
 * template. The sender needs both the server ALERT permission and the island's ALERT permission.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeString;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandAlert extends IslandCommand {

    // -------------------------------------------- //
    // CONSTRUCT
    // -------------------------------------------- //

    public CmdIslandAlert() {
        this.setDesc("alert a message to your team");

        this.addParameter(TypeString.get(), "reason", true);

        this.addRequirements(ReqHasIsland.get());

        this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.ALERT));
    }

    /**
     * Turns '&' color codes into Bukkit's section-sign codes, so "&cHi" becomes a red "Hi".
     */
    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public void perform() throws MassiveException {

        // No alert is sent when island.hasPerm denies the sender IslandPerm.ALERT.
        if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.ALERT, true)) return;


        if (this.senderAPlayer.getIsland().isNone()) {

            me.sendMessage(color(Conf.get().alertCantHappenInIsland));
        }

        // Defaults to an empty string, so a bare command still sends the template with an empty
        // message.
        String msg = this.readArg("");

        msg = Txt.parse(msg);

        // The formatted text fills a lone "%s" pattern, so percent signs typed by the player are
        // not read as part of the pattern.
        this.senderIsland.msg("%s", Txt.parse(LangConf.get().msgAlertMessage.replace("{message}", msg)));
    }

}
