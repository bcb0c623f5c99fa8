/*
 * Describes a perk: a display name, a display item, and a map from level number to that level's
 * upgrade data. The highest level is found from the map's keys on first use and cached. Lookups
 * for levels not in the map return null.
 */
package org.syronex.galacticskyblock.entity.wrapper;

import java.util.Map;

import org.syronex.galacticlib.item.ItemStackWrapper;
import org.syronex.galacticlib.util.TxtUtil;

public class PerkUpgradeWrapper
{
    private final Map<Integer, PerkLevelUpgradeWrapper> perkLevelUpgrades;
    private final ItemStackWrapper displayItem;
    private final String displayName;
    /**
     * Starts at -1 as a "not computed" marker; transient, so it is not serialized.
     */
    private transient int maxLevel;

    public PerkUpgradeWrapper(String displayName, ItemStackWrapper itemStackWrapper, Map<Integer, PerkLevelUpgradeWrapper> perkLevelUpgradeWrappers)
    {
        this.maxLevel = -1;
        this.displayName = displayName;
        this.displayItem = itemStackWrapper;
        this.perkLevelUpgrades = perkLevelUpgradeWrappers;
    }

    public String getDisplayName() {
        // The colour codes in the stored name are parsed on every call, not once at construction.
        return TxtUtil.parse(this.displayName);
    }
    
    public ItemStackWrapper getDisplayItem() {
        return displayItem;
    }
    
    public int getMaxLevel()
    {
        // If we have not yet set the max level, lets set it.
        if (this.maxLevel <= 0) {
            // Because the test is <= 0, a map that is empty or whose largest key is 0 leaves the
            // cache at 0, and the keys are scanned again on each call.
            this.setMaxLevel();
        }
        
        return this.maxLevel;
    }
    
    public Number getLevelThreshold(int level){
        if (!this.perkLevelUpgrades.containsKey(level)) return null;
        return this.perkLevelUpgrades.get(level).getThreshold();
    }
    
    public PerkLevelUpgradeWrapper getLevelUpgradeWrapper(int level){
        return this.perkLevelUpgrades.getOrDefault(level, null);
    }
    
    private void setMaxLevel()
    {
        // Starts at 0, so negative keys never raise the result; keys {1, 2, 5} give 5.
        int maxUpgradeLevel = 0;
        
        for (int level : this.perkLevelUpgrades.keySet()){
            if (level > maxUpgradeLevel) maxUpgradeLevel = level;
        }
        
        maxLevel = maxUpgradeLevel;
    }
}
