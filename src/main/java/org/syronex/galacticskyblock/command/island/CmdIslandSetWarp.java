/*
 * Creates a named warp at the sender's position on their own island. perform requires the
 * MANAGE_WARPS island permission. It then rejects, in this order, a name already in use, a name
 * outside the length bounds, an island at its warp cap and a sender standing off the island. Only
 * then is the warp stored, the island messaged and a log written. getMaxWarpSize derives the cap
 * from the island's WARP_AMOUNT upgrade level.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeString;
import com.massivecraft.massivecore.ps.PS;

import org.bukkit.Location;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.UpgradeConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class CmdIslandSetWarp extends IslandCommand {

    public CmdIslandSetWarp() {
        this.removeBuiltInPerms();
        this.setAliases("setwarp");
        this.setDesc("Set an team warp location for your island");
        this.addParameter(TypeString.get(), "warp name");
        this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.SETWARP));
    }

    @Override
    public void perform() throws MassiveException {

        if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.MANAGE_WARPS, true)) {
            return;
        }

        final String warpName = this.readArg();

        // Duplicates are checked before length, so an existing name gets the already-exists
        // message even if its length is out of bounds.
        if (this.senderIsland.isWarp(warpName)) {
            this.msg(LangConf.get().msgSetWarpAlready);
            return;
        }

        if (warpName.length() < Conf.get().minWarpNameCharacters || warpName.length() > Conf.get().maxWarpNameCharacters) {
            this.msg(LangConf.get().msgSetWarpCharacterLimits, NumberUtil.format(Conf.get().minWarpNameCharacters), NumberUtil.format(Conf.get().maxWarpNameCharacters));
            return;
        }

        // The comparison is >=, so with a cap of 3 an island holding 3 warps cannot add a fourth.
        if (this.senderIsland.getIslandWarps().size() >= this.getMaxWarpSize(this.senderIsland)) {
            this.msg(LangConf.get().msgSetWarpLimit);
            return;
        }

        final Location playerLocation = me.getLocation();
        final Island overIsland = GridEngine.get().getIslandAt(playerLocation);

        if (overIsland.isNone() || !overIsland.equals(this.senderIsland)) {
            this.msg(LangConf.get().msgSetWarpNotOnIsland);
            return;
        }

        this.senderIsland.setWarp(warpName, PS.valueOf(playerLocation));
        this.senderIsland.msg(LangConf.get().msgSetWarpCreatedIsland, this.senderAPlayer.describeTo(this.senderIsland, true));

         // Add log
        IslandLogsDatabase.get().addLog(this.senderIsland, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), this.senderAPlayer.getName() + " has created a new warp named " + warpName + " at " + playerLocation.getBlockX() + ", " + playerLocation.getBlockY() + ", " + playerLocation.getBlockZ()));
    }

    /**
     * Level 0 or below uses the default size from UpgradeConf. Any higher level uses that level's
     * threshold from the WARP_AMOUNT perk upgrade, taken as an int, so a threshold of 4 at level 2
     * gives a cap of 4.
     */
    public int getMaxWarpSize(final Island island) {
        final int level = island.getUpgradeLevel(UpgradeType.WARP_AMOUNT);

        if (level <= 0) {
            return UpgradeConf.get().getDefaultWarpSize();
        }

        return UpgradeConf.get().perkUpgrades.get(UpgradeType.WARP_AMOUNT).getLevelThreshold(level).intValue();
    }

}
