/*
 * Holds the island value settings: per-material block values, per-mob spawner values, an
 * underwater multiplier and text templates for the value display item. The active instance lives
 * in a static field that set() assigns and get() reads, so get() returns null until set() has been
 * called. The block and spawner maps are turned into a cached list of BlockValueWrapper objects
 * sorted by value. That list is rebuilt on the server thread after each load, and also on first
 * read while the cache is empty.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.entity.wrapper.BlockValueWrapper;

public class BlockValueConf extends Entity<BlockValueConf> {

    private static BlockValueConf i;

    public static BlockValueConf get() {
        return i;
    }

    public static void set(BlockValueConf blockValueConf) {
        i = blockValueConf;
    }

    // -------------------------------------------- //
    // FIELDS
    // -------------------------------------------- //

    private final transient List<BlockValueWrapper> blockValueWrappers = new ArrayList<>();

    public boolean enabled = true;
    public double underWaterMultiplier = 1.0;
    public String displayItemName = "&6&l{displayName}";

    public List<String> displayItemLore = MUtil.list(
        "&7This item has the following value on",
        "&7your island value:",
        " ",
        "&eValue per block: &f{value}"
    );

    /**
     * Each entry is the value a single block adds, so one diamond block counts 300; entries of 0
     * or less are left out of the wrapper list.
     */
    public Map<Material, Integer> blockValues = MUtil.map(
        Material.BEACON, 100,
        Material.COAL_BLOCK, 9,
        Material.COAL_ORE, 1,
        Material.DIAMOND_BLOCK, 300,
        Material.DRAGON_EGG, 150,
        Material.EMERALD_BLOCK, 150,
        Material.EMERALD_ORE, 1,
        Material.ENCHANTMENT_TABLE, 150,
        Material.GOLD_BLOCK, 150,
        Material.GOLD_ORE, 1,
        Material.GRAVEL, 1,
        Material.HARD_CLAY, 2,
        Material.HAY_BLOCK, 2,
        Material.HOPPER, 10,
        Material.IRON_BLOCK, 10,
        Material.IRON_ORE, 1,
        Material.LAPIS_BLOCK, 10,
        Material.LAPIS_ORE, 1,
        Material.NETHERRACK, 1,
        Material.PACKED_ICE, 5,
        Material.PRISMARINE, 10,
        Material.QUARTZ_BLOCK, 1,
        Material.QUARTZ_ORE, 1,
        Material.QUARTZ, 1,
        Material.REDSTONE_BLOCK, 10,
        Material.REDSTONE_ORE, 1,
        Material.SAND, 1,
        Material.SANDSTONE, 1,
        Material.SEA_LANTERN, 1,
        Material.SLIME_BLOCK, 10,
        Material.SOUL_SAND, 2,
        Material.SPONGE, 10,
        Material.TNT, 5
    );

    /**
     * Entries set to 0, such as GIANT or WITHER, are dropped when the wrapper list is built.
     */
    public Map<EntityType, Integer> spawnerTypeValues = MUtil.map(
        EntityType.CREEPER, 1,
        EntityType.SKELETON, 1,
        EntityType.SPIDER, 1,
        EntityType.GIANT, 0,
        EntityType.ZOMBIE, 1,
        EntityType.SLIME, 1,
        EntityType.GHAST, 1,
        EntityType.PIG_ZOMBIE, 1,
        EntityType.ENDERMAN, 1,
        EntityType.CAVE_SPIDER, 1,
        EntityType.SILVERFISH, 1,
        EntityType.BLAZE, 1,
        EntityType.MAGMA_CUBE, 1,
        EntityType.ENDER_DRAGON, 0,
        EntityType.WITHER, 0,
        EntityType.BAT, 1,
        EntityType.WITCH, 1,
        EntityType.ENDERMITE, 1,
        EntityType.GUARDIAN, 0,
        EntityType.PIG, 1,
        EntityType.SHEEP, 1,
        EntityType.COW, 1,
        EntityType.CHICKEN, 1,
        EntityType.SQUID, 1,
        EntityType.WOLF, 1,
        EntityType.MUSHROOM_COW, 1,
        EntityType.SNOWMAN, 1,
        EntityType.MUSHROOM_COW, 1,
        EntityType.OCELOT, 1,
        EntityType.IRON_GOLEM, 1,
        EntityType.HORSE, 1,
        EntityType.RABBIT, 1,
        EntityType.VILLAGER, 1
    );

    public Map<String, Integer> customSpawnerTypeValues = MUtil.map(
        "CUSTOM_SPAWNER_TYPE", 10
    );

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //


    @Override
    public BlockValueConf load(BlockValueConf entity) {
        // runTask runs the rebuild on a later main-thread tick, after super.load has copied in the
        // new maps, so the wrappers reflect the loaded values rather than the old ones.
        Bukkit.getScheduler().runTask(GalacticSkyBlock.get(), this::loadBlockValueWrappers);
        return super.load(entity);
    }

    // -------------------------------------------- //
    // GETTER
    // -------------------------------------------- //

    public List<BlockValueWrapper> getBlockValueWrappers() {
        // An empty cache triggers a rebuild, so if every entry is filtered out the list stays
        // empty and each call rebuilds it again.
        if (blockValueWrappers.isEmpty()) {
            loadBlockValueWrappers();
        }
        // Callers get a copy, so sorting or editing the returned list leaves the cache alone.
        return new ArrayList<>(blockValueWrappers);
    }

    /**
     * Sorts ascending by value; List.sort is stable, so wrappers with equal values keep the order
     * in which the maps were iterated, with blocks added before spawners.
     */
    private void loadBlockValueWrappers() {
        // Clearing first stops repeated loads from stacking duplicate wrappers.
        this.blockValueWrappers.clear();

        // Add block blockValues
        this.blockValues.forEach((material, value) -> blockValueWrappers.add(
            new BlockValueWrapper(material, value)));

        // Add mob blockValues
        this.spawnerTypeValues.forEach((entityType, value) ->
            this.blockValueWrappers.add(
                new BlockValueWrapper(entityType, value)
            ));

        // Remove all with a value of zero or less
        this.blockValueWrappers.removeIf(wrapper -> wrapper.getValue() <= 0);

        // Remove all items that are not an item
        this.blockValueWrappers.removeIf(wrapper -> InventoryUtil.isNothing(wrapper.getValueItem()));

        // Sort
        this.blockValueWrappers.sort(Comparator.comparingInt(BlockValueWrapper::getValue));
    }

}
