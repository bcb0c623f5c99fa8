/*
 * Holds one island level's goals and rewards: mob counts and block counts to reach it, the mobs
 * and blocks it unlocks, and hand-written display lines for each side. Any of the six values may
 * be null. ValueBlocksConf's defaults pass null where a level has no such requirement or unlock,
 * and its lookups check the unlock lists for null before reading them.
 */
package org.syronex.galacticskyblock.entity.wrapper;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

public class IslandLevelRequirementWrapper
{
    // -------------------------------------------- //
    // THINGS
    // -------------------------------------------- //

    private final Map<EntityType, Integer> requiredEntities;
    /**
     * Block type to the count needed; in the defaults only level 12 uses this in place of a mob
     * requirement.
     */
    private final Map<Material, Integer> requiredMaterials;
    /**
     * Text kept apart from the two requirement maps, so the numbers shown here must be kept in
     * step with the maps by hand.
     */
    private final List<String> requiredDisplayLines;
    private final List<EntityType> unlockedEntities;
    private final List<Material> unlockedMaterials;
    private final List<String> unlockedDisplayLines;

    // -------------------------------------------- //
    // CONSTRUCT
    // -------------------------------------------- //

    public IslandLevelRequirementWrapper(Map<EntityType, Integer> requiredEntities,
                                         Map<Material, Integer> requiredMaterials,
                                         List<String> requiredDisplayLines,
                                         List<EntityType> unlockedEntities,
                                         List<Material> unlockedMaterials,
                                         List<String> unlockedDisplayLines)
    {
        this.requiredEntities = requiredEntities;
        this.requiredMaterials = requiredMaterials;
        this.requiredDisplayLines = requiredDisplayLines;
        this.unlockedEntities = unlockedEntities;
        this.unlockedMaterials = unlockedMaterials;
        this.unlockedDisplayLines = unlockedDisplayLines;
    }

    // -------------------------------------------- //
    // Getters
    // -------------------------------------------- //

    public Map<EntityType, Integer> getRequiredEntities() {
        // Returns the stored map itself rather than a copy, so changes made through it show up in
        // this wrapper.
        return requiredEntities;
    }

    public Map<Material, Integer> getRequiredMaterials() {
        return requiredMaterials;
    }

    public List<String> getRequiredDisplayLines() {
        return requiredDisplayLines;
    }

    public List<EntityType> getUnlockedEntities() {
        // May be null, which is why ValueBlocksConf's getLevel checks for null before calling
        // contains.
        return unlockedEntities;
    }

    public List<Material> getUnlockedMaterials() {
        return unlockedMaterials;
    }

    public List<String> getUnlockedDisplayLines() {
        return unlockedDisplayLines;
    }
}
