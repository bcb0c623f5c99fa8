/*
 * Keeps one island's numbers: spendable and lifetime points with the point level they give, block,
 * spawner, extra and total value, leaderboard position, upgrade levels, bank balances for money,
 * exp and named tokens, and progress counts toward level requirements. Raising total points
 * through addPoints or setTotalPoints recomputes the level from PointsConf and messages the island
 * when it changes. The focused entity and material lists are built lazily from ValueBlocksConf and
 * cached in transient fields, so serialization skips them. They stay as built until a reset method
 * runs, even across level changes.
 */
package org.syronex.galacticskyblock.entity.wrapper.island;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.engine.UpgradeEngine;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.PointsConf;
import org.syronex.galacticskyblock.entity.UpgradeConf;
import org.syronex.galacticskyblock.entity.ValueBlocksConf;
import org.syronex.galacticskyblock.entity.wrapper.IslandLevelRequirementWrapper;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class IslandValueWrapper {

    /**
     * Cache of entity types for the current level; null means not built yet, so isFocusedEntity
     * builds it on first use.
     */
    private transient List<EntityType> focusedEntities;
    private transient List<Material> focusedMaterials;

    private long blockValue = 0L;
    private long spawnerValue = 0L;
    private long extraValue = 0L;
    /**
     * Boxed so it can be null before any value is set; getIslandValueLevels turns null into 0.
     */
    private Long islandValue;
    /**
     * Null until a position is assigned.
     */
    private Integer islandTopPosition = null;
    private Map<UpgradeType, Integer> islandUpgradeLevels = new HashMap<>();
    private Map<String, Long> islandBankTokenValues = new HashMap<>();
    private long islandBankMoneyValue = 0L;
    private long islandBankExpValue = 0L;
    private Map<EntityType, Integer> levelEntityProgressionMap = new HashMap<>();
    private Map<Material, Integer> levelMaterialProgressionMap = new HashMap<>();
    /**
     * Point level taken from totalPoints by doPointLevelCheck; setLevel can also write it directly
     * without sending a message.
     */
    private int level = 0;
    /**
     * Spendable balance: takePoints and setPoints change only this, while totalPoints keeps the
     * lifetime sum. For example, points 100 and total 500 after takePoints(150) become points 0
     * and total 500.
     */
    private long points = 0L;
    private long totalPoints = 0L;

    public long getPoints() {
        return points;
    }

    public long getTotalPoints() {
        return totalPoints;
    }

    public boolean hasPoints(long cost) {
        return points >= cost;
    }

    /**
     * Adds to both counters before the level check, so the new level reflects the raised total;
     * negative amounts are not clamped here.
     */
    public void addPoints(long points, Island island) {
        this.points += points;
        this.totalPoints += points;
        this.doPointLevelCheck(island);
    }

    public void takePoints(long points) {
        // Floors at zero, so taking more than the balance leaves 0 rather than a negative value.
        this.points = Math.max(0L, this.points - points);
    }

    public void setPoints(long points) {
        this.points = points;
    }

    /**
     * Leaves the spendable balance untouched and only rechecks the level against the new total.
     */
    public void setTotalPoints(long points, Island island) {
        this.totalPoints = points;
        this.doPointLevelCheck(island);
    }

    private void doPointLevelCheck(Island island) {
        // Level comes from PointsConf for the lifetime total, not the spendable balance.
        int level = PointsConf.get().getFlooredLevel(totalPoints);

        // The message goes out only on a change, up or down, so repeating the same total sends
        // nothing.
        if (level != this.level) {
            this.level = level;
            island.msg(LangConf.get().msgPointsLeveledUp, NumberUtil.format(level));
        }
    }

    /**
     * Checks if an entityType is a focused entity for this island
     *
     * @param entityType the entity
     *
     * @return true or false
     */
    public boolean isFocusedEntity(EntityType entityType) {
        // A built list is never null again, even if it is empty, so the lookup runs only once
        // until the next reset.
        if (focusedEntities == null) {
            resetFocusedEntities();
        }
        return focusedEntities.contains(entityType);
    }

    /**
     * Resets the entities this island is focused on
     */
    public void resetFocusedEntities() {
        this.focusedEntities = new ArrayList<>();
        // Looks up by the current level through getFocusedLevelWrapper, whereas
        // resetFocusedMaterials reads islandLevelMap at level + 1 directly.
        IslandLevelRequirementWrapper levelWrapper = ValueBlocksConf.get().getFocusedLevelWrapper(this.level);
        // With no config for this level the list stays empty, so every entity reads as not
        // focused.
        if (levelWrapper == null) return;
        if (levelWrapper.getRequiredEntities() != null) {
            this.focusedEntities.addAll(levelWrapper.getRequiredEntities().keySet());
        }
    }

    public boolean isFocusedMaterial(Material material) {
        if (focusedMaterials == null) {
            resetFocusedMaterials();
        }
        return focusedMaterials.contains(material);
    }

    /**
     * Resets the materials this island is focused on
     */
    public void resetFocusedMaterials() {
        this.focusedMaterials = new ArrayList<>();
        // Keyed by the next level: an island at level 2 reads the entry for 3; a missing entry
        // leaves the list empty.
        IslandLevelRequirementWrapper levelWrapper = ValueBlocksConf.get().islandLevelMap.getOrDefault(this.getLevel() + 1, null);
        if (levelWrapper == null) return;
        if (levelWrapper.getRequiredMaterials() != null) {
            this.focusedMaterials.addAll(levelWrapper.getRequiredMaterials().keySet());
        }
    }

    /**
     * Gets the Island's block value
     *
     * @return block value
     */
    public long getBlockValue() {
        return this.blockValue;
    }

    /**
     * Sets the Island's block value
     */
    public void setBlockValue(long blockValue) {
        this.blockValue = blockValue;
    }

    /**
     * Gets the Island's spawner value
     *
     * @return spawner value
     */
    public long getSpawnerValue() {
        return this.spawnerValue;
    }

    /**
     * Sets the Island's spawner value
     */
    public void setSpawnerValue(long spawnerValue) {
        this.spawnerValue = spawnerValue;
    }

    /**
     * Gets the Island's extra value
     *
     * @return Island value
     */
    public long getExtraValue() {
        return this.extraValue;
    }

    /**
     * Sets the extra Island value
     */
    public void setExtraValue(long extraValue) {
        this.extraValue = extraValue;
    }

    /**
     * Adds the extra Island value
     */
    public void addExtraValue(long extraValue) {
        this.extraValue += extraValue;
    }

    /**
     * Gets the Island value
     *
     * @return Island value
     */
    public Long getIslandValue() {
        return this.islandValue;
    }

    public long getIslandValueLevels() {
        // Primitive form for arithmetic and display: null becomes 0.
        return this.islandValue != null ? this.islandValue : 0L;
    }

    /**
     * Sets the Island value
     */
    public void setIslandValue(Long value) {
        this.islandValue = value;
    }

    /**
     * Gets the Island's top position
     *
     * @return Island top position
     */
    public Integer getIslandTopPosition() {
        return this.islandTopPosition;
    }

    /**
     * Sets the Island's top position
     */
    public void setIslandTopPosition(Integer position) {
        this.islandTopPosition = position;
    }

    /**
     * Gets the Island upgrade levels
     *
     * @return Island upgrade levels
     */
    public Map<UpgradeType, Integer> getIslandUpgradeLevels() {
        return this.islandUpgradeLevels;
    }

    /**
     * Sets the Island upgrade levels
     */
    public void setIslandUpgradeLevels(Map<UpgradeType, Integer> islandUpgradeLevels) {
        // Stores the passed map itself, so later changes made through either reference are shared.
        this.islandUpgradeLevels = islandUpgradeLevels;
    }

    public int getUpgradeLevel(UpgradeType upgrade) {
        // Upgrades never set count as level 0.
        return this.islandUpgradeLevels.getOrDefault(upgrade, 0);
    }

    public Number getUpgradeThreshold(UpgradeType upgradeType) {
        // Expects perkUpgrades to hold an entry for this type; if get returns null, the call
        // throws before the threshold lookup.
        return UpgradeConf.get().perkUpgrades.get(upgradeType).getLevelThreshold(getUpgradeLevel(upgradeType));
    }

    public int getCurrentTotalUpgrades() {
        int total = 0;
        // Sums the levels of every upgrade set on this island; for example, levels 2 and 3 give 5.
        for (int value : this.islandUpgradeLevels.values()) {
            total += value;
        }
        return total;
    }

    public int getAllUpgradeAmount() {
        // Delegates to UpgradeEngine, so the result does not depend on this island.
        return UpgradeEngine.get().getAllUpgradeAmount();
    }

    public void setUpgradeLevel(UpgradeType upgrade, int level) {
        this.islandUpgradeLevels.put(upgrade, level);
    }

    public Map<String, Long> getBankTokenValues() {
        return islandBankTokenValues;
    }

    public long getBankTokenValue(String tokenId) {
        return this.getBankTokenValues().getOrDefault(tokenId, 0L);
    }

    public void setBankTokenValues(Map<String, Long> islandBankTokenValues) {
        this.islandBankTokenValues = islandBankTokenValues;
    }

    public void addBankTokenValue(String token, long amount) {
        // A token with no entry starts at 0, so the first deposit creates it.
        islandBankTokenValues.put(token, islandBankTokenValues.getOrDefault(token, 0L) + amount);
    }

    public void removeBankTokenValue(String token, long amount) {
        // Floors at zero: balance 30 minus 50 stores 0, and a missing token gets an entry of 0.
        islandBankTokenValues.put(token, Math.max(islandBankTokenValues.getOrDefault(token, 0L) - amount, 0));
    }

    public boolean hasTokenValue(String token, long amount) {
        return islandBankTokenValues.getOrDefault(token, 0L) >= amount;
    }

    public long getBankMoneyValue() {
        return islandBankMoneyValue;
    }

    public void setBankMoneyValue(long amount) {
        this.islandBankMoneyValue = amount;
    }

    public void addBankMoneyValue(long amount) {
        islandBankMoneyValue += amount;
    }

    public void removeBankMoneyValue(long amount) {
        // Floors at zero like the token balance.
        islandBankMoneyValue = Math.max(islandBankMoneyValue - amount, 0);
    }

    public boolean hasMoneyValue(long amount) {
        return islandBankMoneyValue >= amount;
    }

    public long getBankExpValue() {
        return islandBankExpValue;
    }

    public void setBankExpValue(long amount) {
        this.islandBankExpValue = amount;
    }

    public void addBankExpValue(long amount) {
        islandBankExpValue += amount;
    }

    public void removeBankExpValue(long amount) {
        // Floors at zero: exp 20 minus 35 leaves 0.
        islandBankExpValue = Math.max(islandBankExpValue - amount, 0);
    }

    public boolean hasExpValue(long amount) {
        return islandBankExpValue >= amount;
    }

    public Map<EntityType, Integer> getLevelEntityProgression() {
        return levelEntityProgressionMap;
    }

    public void setLevelEntityProgression(Map<EntityType, Integer> map) {
        this.levelEntityProgressionMap = map;
    }

    public void addLevelEntityProgression(EntityType entityType, int amount) {
        // Adds to the running count, starting from 0 for an unseen type.
        this.levelEntityProgressionMap.put(entityType, this.levelEntityProgressionMap.getOrDefault(entityType, 0) + amount);
    }

    public Map<Material, Integer> getLevelMaterialProgression() {
        return levelMaterialProgressionMap;
    }

    public void setLevelMaterialProgression(Map<Material, Integer> map) {
        this.levelMaterialProgressionMap = map;
    }

    public void addLevelMaterialProgression(Material material, int amount) {
        this.levelMaterialProgressionMap.put(material, this.levelMaterialProgressionMap.getOrDefault(material, 0) + amount);
    }

    /**
     * True only when every required count is reached; null or empty maps impose nothing. For
     * example, a requirement of 10 for one entity type with progress 7 returns false.
     */
    public boolean isRequirementsMetToLevel(Map<EntityType, Integer> entityMap, Map<Material, Integer> materialMap) {
        if (entityMap != null && !entityMap.isEmpty()) {
            boolean incomplete = entityMap.entrySet().stream()
                    .anyMatch(entry -> levelEntityProgressionMap.getOrDefault(entry.getKey(), 0) < entry.getValue());
            if (incomplete) {
                return false;
            }
        }
        if (materialMap != null && !materialMap.isEmpty()) {
            boolean incomplete = materialMap.entrySet().stream()
                    .anyMatch(entry -> levelMaterialProgressionMap.getOrDefault(entry.getKey(), 0) < entry.getValue());
            // Reached only when entity requirements passed, so this result decides the whole
            // check.
            return !incomplete;
        }
        return true;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        // Sets the level without the level-up message and without rebuilding the focused lists.
        this.level = level;
    }

}
