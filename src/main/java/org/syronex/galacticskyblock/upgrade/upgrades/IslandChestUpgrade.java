package org.syronex.galacticskyblock.upgrade.upgrades;

import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.IslandChest;
import org.syronex.galacticskyblock.upgrade.IUpgradeHandler;

/**
 * Rebuilds the island chest at the size of its new level. Viewers are sent out first, so the
 * contents they see are saved before the chest is rebuilt.
 */
public class IslandChestUpgrade implements IUpgradeHandler {

    @Override
    public void onUpgrade(Island island, int tier) {
        IslandChest islandChest = IslandChest.get(island);
        islandChest.kickChestViewers();
        islandChest.saveInventory(islandChest.getInventory());
        islandChest.updateInventory();
    }

}
