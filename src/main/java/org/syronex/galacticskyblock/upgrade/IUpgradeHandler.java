package org.syronex.galacticskyblock.upgrade;

import org.syronex.galacticskyblock.entity.Island;

/**
 * Applies the in-game effect of an upgrade. Called after the island's new level is stored.
 */
public interface IUpgradeHandler {

    void onUpgrade(Island island, int tier);

}
