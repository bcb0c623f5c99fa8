/*
 * Lists the sender's island warps with their X and Z coordinates cut to one decimal place, under a
 * header showing warps used against the maximum allowed. The maximum comes from the island's
 * WARP_AMOUNT upgrade level and falls back to a configured default when no level is owned. The
 * sender must be a player with an island and the warp permission, and perform also checks the
 * island's own WARP permission.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.ps.PS;
import com.massivecraft.massivecore.util.Txt;

import java.util.Map;
import java.util.Map.Entry;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.UpgradeConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class CmdIslandListwarps extends IslandCommand {

    public CmdIslandListwarps() {
        // Aliases
        this.setAliases("listwarp");

        // Description
        this.setDesc("View the your team warps");

        // Requirements
        this.addRequirements(RequirementIsPlayer.get());
        this.addRequirements(ReqHasIsland.get());
        this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.WARP));
    }

    /**
     * Turns '&'-prefixed color codes into Bukkit chat color codes.
     */
    public static String color(String string){
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    @Override
    public void perform() throws MassiveException {
        // Returns without a message of its own when the sender lacks the island's WARP permission.
        if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.WARP, true)) return;
        Map<String, PS> warps = senderIsland.getIslandWarps();

        senderAPlayer.msg(Txt.parse("<a>Showing warps for %s <a>(%s/%s):", senderIsland.describeTo(senderAPlayer, true), warps.size(), getMaxWarpSize(senderIsland)));

        StringBuilder sb = new StringBuilder();
        for (Entry<String, PS> pair : warps.entrySet()){
            // Keep one decimal place
            Double x = pair.getValue().getLocationX();
            // Truncates rather than rounds by cutting the decimal string one character after the
            // point, so 12.789 becomes 12.7 and -3.45 becomes -3.4.
            x = Double.parseDouble(Double.toString(x).substring(0,Double.toString(x).indexOf('.')+2));

            Double z = pair.getValue().getLocationZ();
            z = Double.parseDouble(Double.toString(z).substring(0,Double.toString(z).indexOf('.')+2));

            if (!warps.isEmpty()) {
                // Each warp becomes its own yellow line that ends in a newline, giving its name
                // followed by its coordinates.
                sb.append(ChatColor.YELLOW).append(String.join(ChatColor.GOLD + "," + ChatColor.YELLOW, pair.getKey() + " (x: "+x+" z: "+z+")\n"));
            }
        }

        // With no warps, only the header is sent.
        if (!warps.isEmpty()) {
            senderAPlayer.message(sb.toString());
        }
    }

    /**
     * A level of 0 or below means no upgrade is owned, so the configured default applies.
     * Otherwise the threshold configured for that WARP_AMOUNT level becomes the cap, so level 2
     * returns the level-2 threshold as an int.
     */
    public int getMaxWarpSize(Island island) {
        int level = island.getUpgradeLevel(UpgradeType.WARP_AMOUNT);
        return level <= 0 ? UpgradeConf.get().getDefaultWarpSize() : UpgradeConf.get().perkUpgrades.get(UpgradeType.WARP_AMOUNT).getLevelThreshold(level).intValue();
    }
}
