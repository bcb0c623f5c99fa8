/*
 * Island level GUI that shows one item per configured level and rebuilds them every refresh. Each
 * level keeps the slot it was first given, taken from the first empty slot. Levels at or below the
 * island's level get the unlocked item at 100%, the next level gets the in-progress item with live
 * percentages, and higher levels get the locked item at 0%. Placeholder lore lines for
 * requirements and unlocks expand into one line per entry, and requirement lines are matched to an
 * entity type or material to look up the island's progress.
 */
package org.syronex.galacticskyblock.gui;

import com.massivecraft.massivecore.util.InventoryUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.types.RefreshGui;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.ValueBlocksConf;
import org.syronex.galacticskyblock.entity.wrapper.IslandLevelRequirementWrapper;

public class IslandLevelGui extends RefreshGui {

    /**
     * Maps each level to its slot so the layout stays fixed across refreshes instead of moving as
     * slots fill.
     */
    private final Map<Integer, Integer> islandLevelSlotMap = new HashMap<>();
    private final Island island;

    public IslandLevelGui(Player player, Island island) {
        super(player, InventoryConf.get().islandLevelGui);

        this.island = island;
    }

    @Override
    public long getRefreshTicks() {
        return 100L;
    }

    @Override
    public void refresh() {
        // Works on a copy of the configured level map, so config changes made while iterating
        // don't affect this pass.
        Map<Integer, IslandLevelRequirementWrapper> map = new HashMap<>(ValueBlocksConf.get().islandLevelMap);
        int currentLevel = island.getLevel();

        // The title or display placeholder {level} gets the island's current level.
        InventoryConf.get().islandLevelGui.updateGuiDisplay(inventory, "{level}", NumberUtil.format(currentLevel));

        map.forEach((level, levelRequirement) -> {
            // firstEmpty is taken for levels not yet mapped. It returns -1 when the inventory is
            // full, and that level is skipped and not stored.
            int slot = this.islandLevelSlotMap.getOrDefault(level, inventory.firstEmpty());
            if (slot == -1) return;

            this.islandLevelSlotMap.put(level, slot);

            ItemStack itemStack;

            // With current level 3, levels 1 to 3 are unlocked, level 4 is in progress, and levels
            // 5 and up are locked.
            if (level <= currentLevel) {
                itemStack = getUnlockedItem(level, levelRequirement);
            } else if (level == currentLevel + 1) {
                itemStack = getProgressItem(level, levelRequirement);
            } else {
                itemStack = getLockedItem(level, levelRequirement);
            }

            inventory.setItem(slot, itemStack);
        });
    }

    private ItemStack getUnlockedItem(int level, IslandLevelRequirementWrapper islandLevelRequirementWrapper) {
        ItemStack itemStack = InventoryConf.get().unlockedLevelItem.toItemStack("{level}", NumberUtil.format(level));
        // 100 forces every requirement line to show full completion.
        updateLoreWithRequirementsAndUnlocks(itemStack, islandLevelRequirementWrapper, ValueBlocksConf.get().unlockedColorFormat, 100);

        return itemStack;
    }

    private ItemStack getProgressItem(int level, IslandLevelRequirementWrapper levelWrapper) {
        ItemStack itemStack = InventoryConf.get().inProgressLevelItem.toItemStack("{level}", NumberUtil.format(level));
        // -1 marks that each requirement line should show the island's real progress percentage.
        updateLoreWithRequirementsAndUnlocks(itemStack, levelWrapper, ValueBlocksConf.get().inProgressColorFormat, -1);

        return itemStack;
    }


    private ItemStack getLockedItem(int level, IslandLevelRequirementWrapper levelRequirementWrapper) {
        ItemStack itemStack = InventoryConf.get().lockedLevelItem.toItemStack("{level}", NumberUtil.format(level));
        // 0 forces every requirement line to show no progress.
        updateLoreWithRequirementsAndUnlocks(itemStack, levelRequirementWrapper, ValueBlocksConf.get().lockedColorFormat, 0);

        return itemStack;
    }

    private void updateLoreWithRequirementsAndUnlocks(ItemStack itemStack, IslandLevelRequirementWrapper islandLevelRequirementWrapper, String colorFormat, int defaultPercentage) {
        // Starts from the item's existing lore, or from an empty list when it has no meta or no
        // lore.
        List<String> lore = itemStack.hasItemMeta() ?
                itemStack.getItemMeta().hasLore() ? itemStack.getItemMeta().getLore() : new ArrayList<>() :
                new ArrayList<>();

        List<String> requirements = islandLevelRequirementWrapper.getRequiredDisplayLines();
        List<String> unlocked = islandLevelRequirementWrapper.getUnlockedDisplayLines();

        List<String> newLore = new ArrayList<>();

        for (String s : lore) {
            // The whole placeholder line is replaced by the generated lines, and any other text on
            // that line is dropped. A null list gives a single "none" line instead.
            if (s.contains("{requirements}")) {
                if (requirements == null) {
                    newLore.add(TxtUtil.parseAndReplace(ValueBlocksConf.get().noneLineFormat, "{color}", TxtUtil.parse(colorFormat)));
                } else {
                    requirements.forEach(line -> {
                        // Takes the text after the first space, upper-cased, with spaces turned
                        // into underscores: "4 Iron Golem" gives "IRON_GOLEM". With no space,
                        // indexOf gives -1, so the whole line is used.
                        String enumValue = line.substring(line.indexOf(" ") + 1).toUpperCase().replace(" ", "_");

                        int currentPercentage;
                        try {
                            // Entity types are tried first, then materials. If neither matches,
                            // the percentage is -1, and it is only shown for the in-progress
                            // level.
                            EntityType entityType = EntityType.valueOf(enumValue);

                            currentPercentage = getCurrentPercentage(entityType, islandLevelRequirementWrapper.getRequiredEntities().getOrDefault(entityType, 0));
                        } catch (Exception ex) {
                            try {
                                Material material = Material.valueOf(enumValue);

                                // A material missing from the required map is treated as required
                                // 0.
                                currentPercentage = getCurrentPercentage(material, islandLevelRequirementWrapper.getRequiredMaterials().getOrDefault(material, 0));
                            } catch (Exception exe) {
                                currentPercentage = -1;
                            }
                        }

                        // Unlocked and locked levels show their given percentage (100, 0); -1
                        // (in progress) shows the island's current progress.
                        newLore.add(TxtUtil.parseAndReplace(ValueBlocksConf.get().requirementLineFormat,
                                "{color}", TxtUtil.parse(colorFormat),
                                "{requirement}", line,
                                "{currentPercentage}", NumberUtil.format(defaultPercentage == -1 ? currentPercentage : defaultPercentage)
                        ));
                    });
                }
            } else if (s.contains("{unlocks}")) {
                if (unlocked == null) {
                    newLore.add(TxtUtil.parseAndReplace(ValueBlocksConf.get().noneLineFormat, "{color}", TxtUtil.parse(colorFormat)));
                } else {
                    unlocked.forEach(line -> {
                        newLore.add(TxtUtil.parseAndReplace(ValueBlocksConf.get().unlockLineFormat, "{color}", TxtUtil.parse(colorFormat), "{unlocked}", line));
                    });
                }
            } else {
                newLore.add(s);
            }
        }

        InventoryUtil.setLore(itemStack, newLore);
    }

    /**
     * The island's progress for this type defaults to 0 when it is missing, then is compared with
     * the requirement.
     */
    private int getCurrentPercentage(EntityType entityType, int required) {
        int amount = island.getLevelEntityProgression().getOrDefault(entityType, 0);

        return getCurrentPercentage(amount, required);
    }

    private int getCurrentPercentage(Material material, int required) {
        int amount = island.getLevelMaterialProgression().getOrDefault(material, 0);

        return getCurrentPercentage(amount, required);
    }

    private int getCurrentPercentage(int amount, int required) {
        // NumberUtil.getPercent computes the amount as a percentage of the requirement.
        return NumberUtil.getPercent(amount, required);
    }
}
