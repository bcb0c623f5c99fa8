/*
 * Describes one level of a perk: its description lines, a numeric threshold, and a list of fees.
 * Each operation fans out to every fee in the list: canAfford needs all of them to pass,
 * getMissingUpgradeCosts gathers their shortfalls into one new accumulator, and removeCost charges
 * each in turn.
 */
package org.syronex.galacticskyblock.entity.wrapper;

import java.util.List;

import org.syronex.galacticskyblock.entity.Island;

public class PerkLevelUpgradeWrapper
{
    private final List<UpgradeFeeWrapper> upgradeFees;
    private final List<String> description;
    private final Number threshold;
    
    public PerkLevelUpgradeWrapper(List<String> description, List<UpgradeFeeWrapper> upgradeFees, Number threshold)
    {
        this.description = description;
        this.upgradeFees = upgradeFees;
        this.threshold = threshold;
    }

    public Number getThreshold() {
        return threshold;
    }
    
    public List<String> getDescription() {
    	return description;
    }

    public boolean canAfford(Island island){
        // allMatch gives true for an empty list, so a level with no fees counts as affordable.
        return this.upgradeFees.stream().allMatch(upgradeFeeWrapper -> upgradeFeeWrapper.canAfford(island));
    }

    public MissingUpgradeCostWrapper getMissingUpgradeCosts(Island island){
        MissingUpgradeCostWrapper missingCostWrapper = new MissingUpgradeCostWrapper();
        // A fresh accumulator per call keeps repeated queries from adding to each other's totals.
        upgradeFees.forEach(upgradeFeeWrapper -> upgradeFeeWrapper.addMissingCost(island, missingCostWrapper));
        return missingCostWrapper;
    }

    public void removeCost(Island island){
        // Charges each fee in list order without checking canAfford first.
        this.upgradeFees.forEach(upgradeFeeWrapper -> upgradeFeeWrapper.removeCost(island));
    }
}
