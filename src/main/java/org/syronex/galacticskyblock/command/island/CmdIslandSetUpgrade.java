/*
 * Hidden admin command that forces an island's upgrade of a named type to a given level. perform
 * resolves the first argument to an island and finds the UpgradeType matching the upgrade
 * argument. It then rejects islands already at the maximum, any level at or below the current one
 * and any level above the maximum. Otherwise UpgradeEngine.onUpgrade applies the level and the
 * sender gets a filled-in confirmation.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeInteger;
import com.massivecraft.massivecore.command.type.primitive.TypeString;

import java.text.NumberFormat;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.engine.UpgradeEngine;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.wrapper.PerkUpgradeWrapper;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class CmdIslandSetUpgrade extends IslandCommand {

    public CmdIslandSetUpgrade() {
        this.setVisibility(Visibility.SECRET);
        this.setDesc("Sets a players upgrade");
        this.addRequirements(RequirementHasPerm.get(Permission.SETUPGRADE));
        this.addParameter(TypeIslandAndAPlayerNames.get(), "team/player");
        this.addParameter(TypeString.get(), "upgrade");
        this.addParameter(TypeInteger.get(), "level");
    }

    /**
     * Turns '&' colour codes into Bukkit chat colours, so "&aHi" becomes green "Hi".
     */
    public static String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    @Override
    public void perform() throws MassiveException {
        // Parameters
        final Island island = TypeIsland.get().read(this.readArg());
        // Reading in parameters
        final String upgradeName = this.readArg();
        final Integer level = this.readArg();

        // If the island is none
        if (island.isNone()) {
            return;
        }

        for(final UpgradeType upgradeType : UpgradeType.values()) {
            // The input is upper-cased before it is compared with each constant's toString, so the
            // sender may type the name in any case. A name that matches no type leaves the loop
            // without any message.
            if(upgradeType.toString().equals(upgradeName.toUpperCase())) {
                final PerkUpgradeWrapper perkUpgradeWrapper = UpgradeEngine.get().getPerkUpgradeWrapper(upgradeType);
                final int currentTier = island.getUpgradeLevel(upgradeType);

                final int maxLevel = perkUpgradeWrapper.getMaxLevel();
                // The max check runs before the level checks, so a maxed island always gets the
                // maxed message whatever level is asked for.
                final boolean isMax = currentTier >= maxLevel;

                // If the player is already max level
                if(isMax) {
                    msg(LangConf.get().msgUpgradeMaxedAlreadyUpgrade);
                    return;
                }

                // If the player wants to downgrade
                if (currentTier > level) {
                    msg(LangConf.get().msgUpgradeHigherLevelAlreadyUpgrade);
                    return;
                }
                // If the player has the same upgrade
                else if (currentTier == level) {
                    msg(LangConf.get().msgAlreadyThisLevelUpgrade);
                    return;
                }

                // If the player wanted to upgrade higher than allowed
                if (level > maxLevel) {
                    msg(LangConf.get().msgCantGoAboveMaxUpgradeLevel.replace("{level}", NumberFormat.getInstance().format(maxLevel)));
                    return;
                }

                // Updating upgrades functionality for the upgrade specified but the level isn't taken into upgrade ladder - so they can jump.
                UpgradeEngine.get().onUpgrade(island, level, upgradeType);

                msg(LangConf.get().msgAdminUpgrade.replace("{level}", NumberFormat.getInstance().format(level)).replace("{upgrade}", upgradeName).replace("{island_name}", island.getName()));
            }
        }
    }
}
