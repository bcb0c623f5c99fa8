/*
 * Keeps a registry of upgrade handlers keyed by upgrade type and applies upgrades to islands.
 * onUpgrade records the new tier on the island first, then runs the handler for that type if one
 * is registered. Perk settings such as maximum level and per-tier threshold come from the
 * UpgradeConf singleton. getAllUpgradeAmount counts only types that have a handler, so handlers
 * must be registered before it gives a full total.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import java.util.HashMap;
import java.util.Map;

import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.UpgradeConf;
import org.syronex.galacticskyblock.entity.wrapper.PerkUpgradeWrapper;
import org.syronex.galacticskyblock.upgrade.IUpgradeHandler;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class UpgradeEngine extends Engine {

    private static final UpgradeEngine i = new UpgradeEngine();

    public static UpgradeEngine get() {
        return i;
    }

    private final Map<UpgradeType, IUpgradeHandler> upgradeHandlerMap = new HashMap<>();

    public void registerUpgrade(UpgradeType upgradeType, IUpgradeHandler upgradeHandler) {
        // Registering a type again replaces its earlier handler, because HashMap.put overwrites
        // the existing key.
        upgradeHandlerMap.put(upgradeType, upgradeHandler);
    }

    public void onUpgrade(Island island, int tier, UpgradeType upgradeType) {
        // The tier is stored even when no handler is registered, so the level is still kept.
        island.setUpgradeLevel(upgradeType, tier);
        if (upgradeHandlerMap.containsKey(upgradeType)) {
            upgradeHandlerMap.get(upgradeType).onUpgrade(island, tier);
        }
    }

    public PerkUpgradeWrapper getPerkUpgradeWrapper(UpgradeType upgradeType) {
        return UpgradeConf.get().perkUpgrades.getOrDefault(upgradeType, null);
    }

    public int getAllUpgradeAmount() {
        int amount = 0;

        // With two registered types whose max levels are 3 and 5, the result is 8; a type with no
        // perk config adds nothing.
        for (UpgradeType upgradeType : upgradeHandlerMap.keySet()) {
            PerkUpgradeWrapper perkUpgradeWrapper = this.getPerkUpgradeWrapper(upgradeType);
            if (perkUpgradeWrapper == null) {
                continue;
            }
            amount += perkUpgradeWrapper.getMaxLevel();
        }
        return amount;
    }

    public Number getThresholdAtTier(UpgradeType upgradeType, int tier) {
        PerkUpgradeWrapper perkUpgradeWrapper = this.getPerkUpgradeWrapper(upgradeType);
        if (perkUpgradeWrapper == null) {
            // A type with no perk config yields 0, boxed as an Integer, rather than null.
            return 0;
        }
        return perkUpgradeWrapper.getLevelThreshold(tier);
    }
}
