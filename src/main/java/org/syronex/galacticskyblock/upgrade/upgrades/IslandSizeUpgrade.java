package org.syronex.galacticskyblock.upgrade.upgrades;

import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.engine.BorderEngine;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.engine.UpgradeEngine;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.upgrade.IUpgradeHandler;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

/**
 * The protected square takes the border size of the new level, and players on the island get the
 * new border.
 */
public class IslandSizeUpgrade implements IUpgradeHandler {

    @Override
    public void onUpgrade(Island island, int tier) {
        island.setProtectionRange(UpgradeEngine.get().getThresholdAtTier(UpgradeType.ISLAND_SIZE, tier).intValue());

        for (Player player : GridEngine.get().getPlayersOnIsland(island)) {
            BorderEngine.get().sendWorldBorder(player, island);
        }
    }

}
