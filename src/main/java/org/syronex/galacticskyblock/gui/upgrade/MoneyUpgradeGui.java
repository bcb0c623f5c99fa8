/*
 * Lists every upgrade type that is not disabled, showing its current tier description, and buys
 * the next tier when clicked. refresh places each item in a slot kept in slotMap and binds a click
 * handler. A purchase checks the max level, the SET_UPGRADES permission, and that the next tier is
 * set up and affordable, then removes the cost, applies the level through UpgradeEngine, announces
 * it to the island, logs it and refreshes.
 */
package org.syronex.galacticskyblock.gui.upgrade;

import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.types.RefreshGui;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.engine.UpgradeEngine;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.UpgradeConf;
import org.syronex.galacticskyblock.entity.wrapper.MissingUpgradeCostWrapper;
import org.syronex.galacticskyblock.entity.wrapper.PerkLevelUpgradeWrapper;
import org.syronex.galacticskyblock.entity.wrapper.PerkUpgradeWrapper;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class MoneyUpgradeGui extends RefreshGui {

    /**
     * Slot given to each upgrade type on the first refresh, reused so items stay in place after a
     * purchase.
     */
    private final Map<UpgradeType, Integer> slotMap = new HashMap<>();
    private final APlayer aPlayer;
    private final Island island;

    public MoneyUpgradeGui(Player player, Island island) {
        super(player, InventoryConf.get().moneyUpgradeGui);
        this.aPlayer = APlayer.get(player);
        this.island = island;
    }

    @Override
    public long getRefreshTicks() {
        return 0;
    }

    @Override
    public void refresh() {
        for (UpgradeType upgradeType : UpgradeType.values()) {
            if(UpgradeConf.get().disabledUpgrades.contains(upgradeType)) continue;
            PerkUpgradeWrapper perkUpgradeWrapper = UpgradeEngine.get().getPerkUpgradeWrapper(upgradeType);
            // A full inventory gives -1 from firstEmpty, and the check below then ends refresh for
            // the remaining types.
            int slot = slotMap.containsKey(upgradeType) ? slotMap.get(upgradeType) : inventory.firstEmpty();
            int currentTier = island.getUpgradeLevel(upgradeType);
            if(slot == -1) return;
            // Types without a wrapper get no item and no stored slot, so the same empty slot goes
            // to the next type.
            if(perkUpgradeWrapper != null) {
                ItemStack itemStack = perkUpgradeWrapper.getDisplayItem().toItemStack();
                int maxLevel = perkUpgradeWrapper.getMaxLevel();
                // isMax is fixed when the item is drawn, so the handler also rereads the island's
                // level before buying.
                boolean isMax = currentTier >= maxLevel;
                // Lore comes from the current tier's wrapper; a tier with no wrapper shows a fixed
                // error lore instead.
                boolean exists = perkUpgradeWrapper.getLevelUpgradeWrapper(currentTier) != null;
                if(exists) InventoryUtil.setLore(itemStack, TxtUtil.parse(perkUpgradeWrapper.getLevelUpgradeWrapper(currentTier).getDescription()));
                else InventoryUtil.setLore(itemStack, MUtil.list("&cSomething went wrong and the level", "&cisn't set up!"));
                InventoryUtil.setDisplayName(itemStack, TxtUtil.parse(perkUpgradeWrapper.getDisplayName()));
                inventory.setItem(slot, itemStack);
                slotMap.put(upgradeType, slot);
                setClickable(slot, event -> {
                    if (isMax) {
                        MixinMessage.get().msgOne(this.player, LangConf.get().msgUpgradeMaxLevel);
                        return;
                    }

                    if(!island.hasPerm(aPlayer, IslandPerm.SET_UPGRADES, true)) return;

                    // The level is read again at click time, so an item drawn earlier cannot buy
                    // past the maximum.
                    int currentLevel = this.island.getUpgradeLevel(upgradeType);
                    int nextLevel = currentLevel + 1;
                    if(currentLevel >= perkUpgradeWrapper.getMaxLevel()) {
                        MixinMessage.get().msgOne(this.player, LangConf.get().msgUpgradeMaxLevel);
                        return;
                    }
                    // Example: at level 2 the wrapper for level 3 is fetched and its cost checked.
                    PerkLevelUpgradeWrapper perkLevelUpgradeWrapper = perkUpgradeWrapper.getLevelUpgradeWrapper(nextLevel);
                    // A next level that is not set up cannot be bought.
                    if(perkLevelUpgradeWrapper == null) {
                        MixinMessage.get().msgOne(this.player, LangConf.get().msgUpgradeMaxLevel);
                        return;
                    }
                    if(!perkLevelUpgradeWrapper.canAfford(this.island)) {
                        MissingUpgradeCostWrapper missingUpgradeCostWrapper = perkLevelUpgradeWrapper.getMissingUpgradeCosts(this.island);
                        List<String> amounts = new ArrayList<>();
                        // Only shortfalls above zero are listed; missing money and EXP, for
                        // example, yield a dollar amount and an EXP amount, joined into one
                        // message.
                        if(missingUpgradeCostWrapper.getMissingPoints() > 0) {
                            amounts.add(NumberUtil.format(missingUpgradeCostWrapper.getMissingPoints()) + " Island Points");
                        }
                        if(missingUpgradeCostWrapper.getMissingMoney() > 0) {
                            amounts.add("$" + NumberUtil.format(missingUpgradeCostWrapper.getMissingMoney()));
                        }
                        if(missingUpgradeCostWrapper.getMissingExp() > 0) {
                            amounts.add(NumberUtil.format(missingUpgradeCostWrapper.getMissingExp()) + " EXP");
                        }
                        if(missingUpgradeCostWrapper.getMissingCredits() > 0) {
                            amounts.add(NumberUtil.format(missingUpgradeCostWrapper.getMissingCredits()) + " Credits");
                        }
                        MixinMessage.get().msgOne(this.player, LangConf.get().msgUpgradeCannotAfford, Txt.implodeCommaAndDot(amounts));

                        return;
                    }
                    // The cost is taken only after canAfford passes, then the engine applies the
                    // new level.
                    perkLevelUpgradeWrapper.removeCost(this.island);
                    UpgradeEngine.get().onUpgrade(island, nextLevel, upgradeType);
                    this.island.msg(LangConf.get().msgUpgradePurchased, this.player.getName(), NumberUtil.format(nextLevel), perkUpgradeWrapper.getDisplayName());
                    IslandLogsDatabase.get().addLog(this.island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), this.player.getName() + " has just upgraded " + Txt.getNicedEnum(upgradeType) + " to " + nextLevel));
                    // Redraw so the item shows the new tier's description and the handler is bound
                    // again with the new level.
                    refresh();

                });
            }
        }
    }
}
