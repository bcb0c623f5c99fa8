/*
 * Holds the island level progression config: the island value points for each level, what each
 * level requires and unlocks, and the text formats used to show them. One shared instance is kept
 * in a static slot that set() writes and get() reads, and the two getLevel lookups read that
 * shared instance. load() rebuilds the cached island value skull items from the incoming config,
 * one per entry in valueLevelMaps, before handing off to the parent load. getFocusedLevelWrapper
 * gives the requirement an island must meet next, while the getLevel methods find the level that
 * unlocks a given mob or block.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.MUtil;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.item.ItemStackWrapper;
import org.syronex.galacticlib.item.MetaWrapper;
import org.syronex.galacticlib.item.SkullWrapper;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.entity.wrapper.IslandLevelRequirementWrapper;

public class ValueBlocksConf extends Entity<ValueBlocksConf>
{
    // -------------------------------------------- //
    // META
    // -------------------------------------------- //

    private static ValueBlocksConf i;

    /**
     * Returns whatever set() last stored, and null before set() has ever been called.
     */
    public static ValueBlocksConf get(){ return i; }

    public static void set(ValueBlocksConf islandValueBlocksConf)
    {
        // Replaces the shared instance that get() returns and that both getLevel lookups search.
        ValueBlocksConf.i = islandValueBlocksConf;
    }

    // -------------------------------------------- //
    // FIELDS
    // -------------------------------------------- //

    private final transient Map<Integer, ItemStack> levelDropMap = new HashMap<>();
    /**
     * Base item of the island value skull, taken from the last non-null config passed to load;
     * transient, so it is left out of serialization like the item map above it.
     */
    private transient ItemStack baseItem;

    public boolean enabled = true;
    public int entityTypeMultiplier = 1;
    public int cropBlockMultiplier = 2;
    public int oreBlockMultiplier = 1;

    public String unlockedColorFormat = "&e";
    public String inProgressColorFormat = "&e";
    public String lockedColorFormat = "&c";
    public String noneLineFormat = "{color}* &fNone";
    public String requirementLineFormat = "{color}* &f{requirement} ({currentPercentage}%)";
    public String unlockLineFormat = "{color}* &f{unlocked}";

    /**
     * Built during field initialization, so each new instance starts with the default skull
     * template whose {level} and {value} slots load fills in.
     */
    protected ItemStackWrapper islandValueItem = getIslandValueItem();
    /**
     * Maps a level to the island value points it is worth. getValue reads it, and load turns each
     * pair into a skull item; for example, level 3 is worth 40.
     */
    protected Map<Integer, Integer> valueLevelMaps = MUtil.map(
            0, 5,
            1, 10,
            2, 25,
            3, 40,
            4, 75,
            5, 95,
            6, 120,
            7, 150,
            8, 210,
            9, 260,
            10, 350,
            11, 475,
            12, 500,
            13, 600,
            14, 750
    );
    // level, level-requirement.
    public Map<Integer, IslandLevelRequirementWrapper> islandLevelMap = MUtil.map
            (0, new IslandLevelRequirementWrapper
                            (
                                    null,
                                    null,
                                    null,
                                    MUtil.list(EntityType.SHEEP),
                                    MUtil.list(Material.COAL_ORE, Material.CROPS),
                                    MUtil.list("Sheep", "Coal Ore", "Wheat")
                            )
                    ,
                    1, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.SHEEP, 500),
                                    null,
                                    MUtil.list("500x Sheep"),
                                    MUtil.list(EntityType.PIG),
                                    null,
                                    MUtil.list("Pig")
                            )
                    ,
                    2, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.PIG, 1000),
                                    null,
                                    MUtil.list("1,000x Pig"),
                                    MUtil.list(EntityType.COW),
                                    MUtil.list(Material.IRON_ORE, Material.CARROT),
                                    MUtil.list("Cow", "Iron Ore", "Carrot")
                            )
                    ,
                    3, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.COW, 2000),
                                    null,
                                    MUtil.list("2,000x Cow"),
                                    MUtil.list(EntityType.CHICKEN),
                                    null,
                                    MUtil.list("Chicken")
                            )
                    ,
                    4, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.CHICKEN, 3500),
                                    null,
                                    MUtil.list("3,500x Chicken"),
                                    MUtil.list(EntityType.SPIDER),
                                    MUtil.list(Material.GOLD_ORE, Material.POTATO),
                                    MUtil.list("Spider", "Gold Ore", "Potato")
                            )
                    ,
                    5, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.SPIDER, 7500),
                                    null,
                                    MUtil.list("7,500x Spider"),
                                    MUtil.list(EntityType.ZOMBIE),
                                    null,
                                    MUtil.list("Zombie")
                            )
                    ,
                    6, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.ZOMBIE, 10000),
                                    null,
                                    MUtil.list("10,000x Zombie"),
                                    MUtil.list(EntityType.SKELETON),
                                    MUtil.list(Material.REDSTONE_ORE, Material.PUMPKIN),
                                    MUtil.list("Skeleton", "Redstone Ore", "Pumpkin")
                            )
                    ,
                    7, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.SKELETON, 15000),
                                    null,
                                    MUtil.list("15,000x Skeleton"),
                                    MUtil.list(EntityType.PIG_ZOMBIE),
                                    null,
                                    MUtil.list("Pig Zombie")
                            )
                    ,
                    8, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.PIG_ZOMBIE, 25000),
                                    null,
                                    MUtil.list("25,000x Pig Zombie"),
                                    MUtil.list(EntityType.BLAZE),
                                    MUtil.list(Material.LAPIS_ORE, Material.MELON_BLOCK),
                                    MUtil.list("Blaze", "Lapis Ore", "Melon")
                            )
                    ,
                    9, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.BLAZE, 35000),
                                    null,
                                    MUtil.list("35,000x Blaze"),
                                    MUtil.list(EntityType.VILLAGER),
                                    null,
                                    MUtil.list("Villager")
                            )
                    ,
                    10, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.VILLAGER, 45000),
                                    null,
                                    MUtil.list("45,000x Villager"),
                                    MUtil.list(EntityType.WITCH),
                                    MUtil.list(Material.DIAMOND_ORE, Material.COCOA),
                                    MUtil.list("Witch", "Diamond Ore", "Cocoa Bean")
                            )
                    ,
                    11, new IslandLevelRequirementWrapper
                            (
                                    MUtil.map(EntityType.WITCH, 65000),
                                    null,
                                    MUtil.list("65,000x Witch"),
                                    MUtil.list(EntityType.IRON_GOLEM),
                                    MUtil.list(Material.EMERALD_ORE, Material.NETHER_WARTS),
                                    MUtil.list("Iron Golem", "Emerald Ore", "Nether Wart")
                            )
                    ,
                    12, new IslandLevelRequirementWrapper
                            (null,
                                    MUtil.map(Material.EMERALD_ORE, 15000, Material.DIAMOND_ORE, 25000, Material.NETHER_WARTS, 30000),
                                    MUtil.list("15,000x Emerald Ore", "25,000x Diamond Ore", "30,000x Nether Warts"),
                                    MUtil.list(EntityType.ENDERMITE),
                                    MUtil.list(Material.SUGAR_CANE_BLOCK, Material.CACTUS),
                                    MUtil.list("Endermite", "Sugarcane", "Cactus")
                            )
            );

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    public Integer getLevel(EntityType entityType){
        // Searches the instance from get(), not this object, and returns the key of the first
        // level whose unlock list contains the type. Levels with a null unlock list are skipped.
        // In the defaults each mob appears in exactly one unlock list, so PIG gives 1 and
        // ENDERMITE gives 12.
        Map.Entry<Integer, IslandLevelRequirementWrapper> entry = get()
                .islandLevelMap.entrySet().stream()
                .filter(ent -> ent.getValue().getUnlockedEntities() != null && ent.getValue().getUnlockedEntities().contains(entityType))
                .findFirst().orElse(null);
        // A type that no level unlocks, such as CREEPER in the defaults, gives null, so callers
        // must handle a missing level.
        if (entry == null) return null;
        return entry.getKey();
    }

    public Integer getLevel(Material material){
        // Same search over the unlocked materials; for example, IRON_ORE and CARROT both give 2,
        // and SUGAR_CANE_BLOCK gives 12.
        Map.Entry<Integer, IslandLevelRequirementWrapper> entry = get()
                .islandLevelMap.entrySet().stream()
                .filter(ent -> ent.getValue().getUnlockedMaterials() != null && ent.getValue().getUnlockedMaterials().contains(material))
                .findFirst().orElse(null);
        if (entry == null) return null;
        return entry.getKey();
    }


    public int getValue(int level) {
        // Levels missing from the map are worth 0; getValue(14) is 750 but getValue(15) is 0.
        return this.valueLevelMaps.getOrDefault(level, 0);
    }

    @Override
    public ValueBlocksConf load(ValueBlocksConf that)
    {
        // A null incoming config leaves the cached items and base item untouched and returns this
        // unchanged.
        if (that != null)
        {
            // Cleared first so that levels dropped from the new config do not keep stale items.
            this.levelDropMap.clear();
            // Items are built from the incoming config's template and values, not this one's. For
            // example, level 10 with value 350 replaces {level} with the formatted 10 and {value}
            // with the formatted 350.
            that.valueLevelMaps.forEach((level, value) ->
                    levelDropMap.put(level, that.islandValueItem.toItemStack("{level}", NumberUtil.format(level), "{value}",
                            NumberUtil.format(value)))
            );
            this.baseItem = that.islandValueItem.getBaseItem();

            // The caches are rebuilt before delegating, so they always reflect the config just
            // passed in.
            return super.load(that);
        }

        return this;
    }

    /**
     * Builds the default island value item: a player skull with a fixed display name, a fixed skin
     * texture, and lore holding {level} and {value} slots for load to fill.
     */
    private ItemStackWrapper getIslandValueItem(){
        // Data value 3 is the player skull
        ItemStackWrapper itemStackWrapper = new ItemStackWrapper(Material.SKULL_ITEM, 1, (short) 3);

        MetaWrapper metaWrapper = new MetaWrapper();
        metaWrapper.setDisplayName("&c&m->&a&l Island Value &c&m<-");
        metaWrapper.setLore(MUtil.list("&7Right-click this in hand to", "&7receive island value points.", " ", "&eLevel: &f{level}", "&eValue: &f{value}"));

        SkullWrapper skullWrapper = new SkullWrapper();
        // Fixed skin texture string applied to the skull head.
        skullWrapper.setTexture("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNWU0ODYxNWRmNmI3ZGRmM2FkNDk1MDQxODc2ZDkxNjliZGM5ODNhM2ZhNjlhMmFjYTEwN2U4ZjI1MWY3Njg3In19fQ==");
        itemStackWrapper.setSkull(skullWrapper);
        itemStackWrapper.setMeta(metaWrapper);

        return itemStackWrapper;
    }

    /**
     * In islandLevelMap, level 0 has no requirement and only unlocks. Levels 1 to 11 each require
     * a count of the mob unlocked at the level before, and level 12 requires ore and crop counts
     * instead. The display lines are written by hand, so changing a count means editing the
     * matching text as well.
     */
    public IslandLevelRequirementWrapper getFocusedLevelWrapper(int level){

        // Returns the requirement for the level after the given one. Level 4 gives level 5's
        // demand of 7,500 spiders, and level 12 or higher has no next entry, so the result is
        // null.
        return this.islandLevelMap.getOrDefault(level + 1, null);
    }
}
