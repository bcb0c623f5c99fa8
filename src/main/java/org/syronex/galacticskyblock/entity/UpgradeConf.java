/*
 * Holds the skyblock upgrade catalogue as a MassiveCore store entity. For each upgrade type it
 * keeps a display name, an icon and a per-level table of lore lines, fees and a level value, along
 * with per-level ore weights for the ore generator and a list of disabled upgrade types. One
 * shared instance is reached through the static get and set pair. The level-0 values of the team
 * size, island size and warp upgrades are copied into three transient int fields. This happens
 * either when load receives an incoming instance, or lazily the first time a getter finds its
 * field still zero, so perkUpgrades must contain all three types before either path runs.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.MUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.syronex.galacticlib.item.ItemStackWrapper;
import org.syronex.galacticskyblock.entity.wrapper.PerkLevelUpgradeWrapper;
import org.syronex.galacticskyblock.entity.wrapper.PerkUpgradeWrapper;
import org.syronex.galacticskyblock.entity.wrapper.UpgradeFeeWrapper;
import org.syronex.galacticskyblock.upgrade.UpgradeCurrency;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

/**
 * Extends the store's Entity typed on itself, so the inherited load accepts and returns an
 * UpgradeConf and the override below can step in before the base class does its work. The field
 * initialisers supply the full default catalogue, so a freshly constructed instance already has
 * every table filled and can answer the getters without any load call. The public, non-transient
 * fields form the configurable state. The three transient counters are only a derived cache of
 * numbers found inside perkUpgrades and can always be rebuilt from it.
 */
public class UpgradeConf extends Entity<UpgradeConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //

    private static UpgradeConf i;

    /**
     * Returns the shared instance last passed to set, or null if set has never been called. A
     * caller that chains straight into a getter such as getDefaultTeamSize would get a
     * NullPointerException in that case, so set must run first.
     */
    public static UpgradeConf get() {
        // No lazy creation happens here and no copy is made. Every caller receives the same
        // object, so a change made through one reference to its public maps or its disabled list
        // is seen by every other holder of it.
        return i;
    }

    /**
     * Replaces the shared instance with no null check and no merging of old and new contents.
     * Passing null makes later get calls return null. Passing a second instance drops the first
     * from the static reference, although code that already holds the first keeps using it.
     */
    public static void set(UpgradeConf upgradeConf) {
        // Only the static reference changes here. The cached default sizes live on each instance,
        // not in static fields, so the new instance fills its own on its first getter call or load
        // rather than inheriting the numbers of the one it replaces.
        i = upgradeConf;
    }

    // -------------------------------------------- //
    // FIELDS
    // -------------------------------------------- //

    private transient int defaultTeamSize = 0;
    /**
     * Cached level-0 values of the island size and warp upgrades, kept alongside defaultTeamSize
     * above. Zero doubles as the marker for a value not yet computed, which is why they start at 0
     * and why each getter recomputes while its field reads 0. The transient modifier keeps them
     * out of serializers that honour it, such as Java serialization, so the stored form of this
     * entity does not need to carry them. load and loadDefaultValues refill them from
     * perkUpgrades.
     */
    private transient int defaultBorderSize = 0;
    /**
     * With the shipped table, the first refresh sets this to 3 from the WARP_AMOUNT level-0 value,
     * defaultBorderSize to 100 from ISLAND_SIZE, and defaultTeamSize to 10 from TEAM_SIZE. After
     * the cache is filled, in-place edits to perkUpgrades are not noticed: the getters see a
     * non-zero value and skip the refresh. The cached number stays stale until load runs again or
     * the field somehow returns to 0.
     */
    private transient int defaultWarpSize = 0;

    /**
     * Upgrade catalogue keyed by UpgradeType, built from alternating key and value arguments. Each
     * PerkUpgradeWrapper takes a formatted name, an icon item and a map from level to
     * PerkLevelUpgradeWrapper, whose arguments are lore lines, a fee list and the level value read
     * back via getLevelThreshold. Level 0 always has an empty fee list, and the fee at level N
     * equals the Next Cost printed at level N-1. For example, ISLAND_SIZE level 1 holds 7,500,000
     * credits, which level 0 shows as its Next Cost. TEAM_SIZE levels also charge EXP. The lore is
     * literal text, so changing a fee or value leaves its printed line as it was.
     */
    public Map<UpgradeType, PerkUpgradeWrapper> perkUpgrades = MUtil.map(
            UpgradeType.ORE_GENERATOR,
            new PerkUpgradeWrapper(
                    "&e&lOre Generator",
                    new ItemStackWrapper(Material.COBBLESTONE),
                    MUtil.map(
                            0,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Upgrade the ores produced by your",
                                            "&7Ore Generators.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fStone: &a85% &8\ufffd &285%",
                                            "&fCobblestone: &a15% &8\ufffd &20%",
                                            "&fCoal: &a0% &8\ufffd &215%",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$0 &8\ufffd &2$500,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(),
                                    null
                            ),
                            1,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Upgrade the ores produced by your",
                                            "&7Ore Generators.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fStone: &a85% &8\ufffd &265%",
                                            "&fCoal: &a15% &8\ufffd &220%",
                                            "&fIron: &a0% &8\ufffd &215%",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$500,000 &8\ufffd &2$1,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    500000
                                            )
                                    ),
                                    null
                            ),
                            2,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Upgrade the ores produced by your",
                                            "&7Ore Generators.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fStone: &a65% &8\ufffd &250%",
                                            "&fCoal: &a20% &8\ufffd &220%",
                                            "&fIron: &a15% &8\ufffd &220%",
                                            "&fGold: &a0% &8\ufffd &210%",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$1,000,000 &8\ufffd &2$2,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    1000000
                                            )
                                    ),
                                    null
                            ),
                            3,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Upgrade the ores produced by your",
                                            "&7Ore Generators.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fStone: &a50% &8\ufffd &240%",
                                            "&fCoal: &a20% &8\ufffd &215%",
                                            "&fIron: &a20% &8\ufffd &220%",
                                            "&fGold: &a10% &8\ufffd &215%",
                                            "&fRedstone: &a0% &8\ufffd &210%",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$2,000,000 &8\ufffd &2$4,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    2000000
                                            )
                                    ),
                                    null
                            ),
                            4,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Upgrade the ores produced by your",
                                            "&7Ore Generators.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fStone: &a40% &8\ufffd &230%",
                                            "&fCoal: &a15% &8\ufffd &210%",
                                            "&fIron: &a20% &8\ufffd &215%",
                                            "&fGold: &a15% &8\ufffd &220%",
                                            "&fRedstone: &a10% &8\ufffd &215%",
                                            "&fLapis: &a0% &8\ufffd &210%",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$4,000,000 &8\ufffd &2$16,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    4000000
                                            )
                                    ),
                                    null
                            ),
                            5,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Upgrade the ores produced by your",
                                            "&7Ore Generators.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fStone: &a30% &8\ufffd &210%",
                                            "&fCoal: &a10% &8\ufffd &210%",
                                            "&fIron: &a15% &8\ufffd &210%",
                                            "&fGold: &a20% &8\ufffd &215%",
                                            "&fRedstone: &a15% &8\ufffd &220%",
                                            "&fLapis: &a10% &8\ufffd &215%",
                                            "&fDiamond: &a0% &8\ufffd &210%",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$16,000,000 &8\ufffd &2$32,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    16000000
                                            )
                                    ),
                                    null
                            ),
                            6,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Upgrade the ores produced by your",
                                            "&7Ore Generators.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fStone: &a10% &8\ufffd &210%",
                                            "&fCoal: &a10% &8\ufffd &210%",
                                            "&fIron: &a10% &8\ufffd &210%",
                                            "&fGold: &a15% &8\ufffd &210%",
                                            "&fRedstone: &a20% &8\ufffd &215%",
                                            "&fLapis: &a15% &8\ufffd &210%",
                                            "&fDiamond: &a10% &8\ufffd &220%",
                                            "&fEmerald: &a0% &8\ufffd &215%",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$32,000,000 &8\ufffd &2$64,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    32000000
                                            )
                                    ),
                                    null
                            ),
                            7,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Your Ore Generator is currently",
                                            "&7at the maximum level",
                                            " ",
                                            "&aCurrent Tier",
                                            "&8&m----------------------",
                                            "&fStone: &a10%",
                                            "&fCoal: &a10%",
                                            "&fIron: &a10%",
                                            "&fGold: &a10%",
                                            "&fRedstone: &a15%",
                                            "&fLapis: &a10%",
                                            "&fDiamond: &a20%",
                                            "&fEmerald: &a15%",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$64,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    64000000
                                            )
                                    ),
                                    null
                            )
                    )
            ),
            UpgradeType.EXP_BOOST,
            new PerkUpgradeWrapper(
                    "&e&lExp Boost",
                    new ItemStackWrapper(Material.EXP_BOTTLE),
                    MUtil.map(
                            0,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the exp drops from mobs",
                                            "&7and blocks on your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fExp Boost: &a1.00x &8\ufffd &21.25x",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$0 &8\ufffd &2$20,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(),
                                    1d
                            ),
                            1,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the exp drops from mobs",
                                            "&7and blocks on your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fExp Boost: &a1.25x &8\ufffd &21.50x",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$20,000,000 &8\ufffd &2$40,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    20000000
                                            )
                                    ),
                                    1.25d
                            ),
                            2,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the exp drops from mobs",
                                            "&7and blocks on your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fExp Boost: &a1.50x &8\ufffd &21.75x",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$40,000,000 &8\ufffd &2$60,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    40000000
                                            )
                                    ),
                                    1.5d
                            ),
                            3,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the exp drops from mobs",
                                            "&7and blocks on your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fExp Boost: &a1.75x &8\ufffd &22.00x",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$60,000,000 &8\ufffd &2$80,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    60000000
                                            )
                                    ),
                                    1.75d
                            ),
                            4,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Your Exp Boost is currently",
                                            "&7at the maximum level.",
                                            " ",
                                            "&aCurrent Tier",
                                            "&8&m----------------------",
                                            "&fExp Boost: &a2.00x",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$80,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    80000000
                                            )
                                    ),
                                    2d
                            )
                    )
            ),
            UpgradeType.ISLAND_SIZE,
            new PerkUpgradeWrapper(
                    "&e&lIsland Size",
                    new ItemStackWrapper(Material.IRON_BARDING),
                    MUtil.map(
                            0,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the island border",
                                            "&7of your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fSize: &a100x100 &8\ufffd &2150x150",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$0 &8\ufffd &2$7,500,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(),
                                    100
                            ),
                            1,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the island border",
                                            "&7of your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fSize: &a150x150 &8\ufffd &2200x200",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$7,500,000 &8\ufffd &2$18,500,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    7500000
                                            )
                                    ),
                                    150
                            ),
                            2,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the island border",
                                            "&7of your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fSize: &a200x200 &8\ufffd &2250x250",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$18,500,000 &8\ufffd &2$40,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    18500000
                                            )
                                    ),
                                    200
                            ),
                            3,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Your Island Size is currently",
                                            "&7at the maximum level.",
                                            " ",
                                            "&aCurrent Tier",
                                            "&8&m----------------------",
                                            "&fSize: &a250x250",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$40,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    40000000
                                            )
                                    ),
                                    250
                            )
                    )
            ),
            UpgradeType.ISLAND_CHEST,
            new PerkUpgradeWrapper(
                    "&e&lIsland Chest",
                    new ItemStackWrapper(Material.CHEST),
                    MUtil.map(
                            0,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the size of your",
                                            "&7island chest.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fSlots: &a0 &8\ufffd &218",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$0 &8\ufffd &2$5,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(),
                                    0
                            ),
                            1,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the size of your",
                                            "&7island chest.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fSlots: &a18 &8\ufffd &236",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$5,000,000 &8\ufffd &2$10,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    5000000
                                            )
                                    ),
                                    18
                            ),
                            2,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the size of your",
                                            "&7island chest.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fSlots: &a36 &8\ufffd &254",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$10,000,000 &8\ufffd &2$25,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    10000000
                                            )
                                    ),
                                    36
                            ),
                            3,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Your Island Chest is currently",
                                            "&7at the maximum level.",
                                            " ",
                                            "&aCurrent Tier",
                                            "&8&m----------------------",
                                            "&fSlots: &a54",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$25,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    25000000
                                            )
                                    ),
                                    54
                            )
                    )
            ),
            UpgradeType.WARP_AMOUNT,
            new PerkUpgradeWrapper(
                    "&e&lIsland WARPS",
                    new ItemStackWrapper(Material.EYE_OF_ENDER),
                    MUtil.map(
                            0,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the amount of warps",
                                            "&7your island has",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fWarps: &a3 &8\ufffd &26",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$0 &8\ufffd &2$5,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(),
                                    3
                            ),
                            1,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the amount of warps",
                                            "&7your island has",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fSlots: &a6 &8\ufffd &29",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$5,000,000 &8\ufffd &2$10,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    5000000
                                            )
                                    ),
                                    6
                            ),
                            2,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the amount of warps",
                                            "&7your island has",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fSlots: &a9 &8\ufffd &212",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$10,000,000 &8\ufffd &2$25,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    10000000
                                            )
                                    ),
                                    9
                            ),
                            3,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the amount of warps",
                                            "&7your island has",
                                            " ",
                                            "&aCurrent Tier",
                                            "&8&m----------------------",
                                            "&fSlots: &a12",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$25,000,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    25000000
                                            )
                                    ),
                                    12
                            )
                    )
            ),
            UpgradeType.TEAM_SIZE,
            new PerkUpgradeWrapper(
                    "&e&lTeam Size",
                    new ItemStackWrapper(Material.ARMOR_STAND),
                    MUtil.map(
                            0,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the amount of people",
                                            "&7that can be in your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fMembers: &a10 &8\ufffd &213",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$0 &8\ufffd &2$5,000,000",
                                            "&fEXP: &a0 &8\ufffd &250,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(),
                                    10
                            ),
                            1,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the amount of people",
                                            "&7that can be in your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fMembers: &a13 &8\ufffd &215",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$5,000,000 &8\ufffd &2$10,000,000",
                                            "&fEXP: &a50,000 &8\ufffd &2100,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    5000000
                                            ),
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.EXP,
                                                    50000
                                            )
                                    ),
                                    13
                            ),
                            2,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Increase the amount of people",
                                            "&7that can be in your island.",
                                            " ",
                                            "&aCurrent Tier &8\ufffd &2Next Tier",
                                            "&8&m----------------------",
                                            "&fMembers: &a15 &8\ufffd &220",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost &8\ufffd &2Next Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$10,000,000 &8\ufffd &2$25,000,000",
                                            "&fEXP: &a100,000 &8\ufffd &2150,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    10000000
                                            ),
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.EXP,
                                                    100000
                                            )
                                    ),
                                    15
                            ),
                            3,
                            new PerkLevelUpgradeWrapper(
                                    MUtil.list(
                                            "&7Your Team Size is currently",
                                            "&7at the maximum level.",
                                            " ",
                                            "&aCurrent Tier",
                                            "&8&m----------------------",
                                            "&fMembers: &a20",
                                            "&8&m----------------------", " ",
                                            "&aPrevious Cost",
                                            "&8&m----------------------",
                                            "&fCredits: &a$25,000,000",
                                            "&fEXP: &a150,000",
                                            "&8&m----------------------"
                                    ),
                                    MUtil.list(
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.CREDITS,
                                                    25000000
                                            ),
                                            new UpgradeFeeWrapper(
                                                    UpgradeCurrency.EXP,
                                                    150000
                                            )
                                    ),
                                    20
                            )
                    )
            )
    );

    /**
     * Holds UpgradeType values and starts empty, so no type is listed by default. No method in
     * this class reads it. As a public, non-transient field it sits with the configurable tables
     * rather than with the derived cache. An ArrayList does not reject duplicates, so the same
     * type can be listed more than once.
     */
    public List<UpgradeType> disabledUpgrades = new ArrayList<>();

    /**
     * Ore weights per ORE_GENERATOR level, keyed 0 to 7 to match the eight levels in perkUpgrades,
     * whose ORE_GENERATOR entries pass null as their level value. The numbers mirror the Current
     * Tier lines of each level's lore. For example, level 3 holds stone 50, coal 20, iron 20 and
     * gold 10, and the level-3 lore prints exactly those percentages. Each new level adds one ore
     * and reshuffles the rest. The weights and the lore are separate literals, so a change to one
     * has to be copied into the other by hand.
     */
    public Map<Integer, Map<Material, Double>> oreGeneratorWeights = MUtil.map(
            0, MUtil.map(
                    Material.STONE, 85D,
                    Material.COBBLESTONE, 15D
            ),
            1, MUtil.map(
                    Material.STONE, 85D,
                    Material.COAL_ORE, 15D
            ),
            2, MUtil.map(
                    Material.STONE, 65D,
                    Material.COAL_ORE, 20D,
                    Material.IRON_ORE, 15D
            ),
            3, MUtil.map(
                    Material.STONE, 50D,
                    Material.COAL_ORE, 20D,
                    Material.IRON_ORE, 20D,
                    Material.GOLD_ORE, 10D
            ),
            4, MUtil.map(
                    Material.STONE, 40D,
                    Material.COAL_ORE, 15D,
                    Material.IRON_ORE, 20D,
                    Material.GOLD_ORE, 15D,
                    Material.REDSTONE_ORE, 10D
            ),
            5, MUtil.map(
                    Material.STONE, 30D,
                    Material.COAL_ORE, 10D,
                    Material.IRON_ORE, 15D,
                    Material.GOLD_ORE, 20D,
                    Material.REDSTONE_ORE, 15D,
                    Material.LAPIS_ORE, 10D
            ),
            6, MUtil.map(
                    Material.STONE, 10D,
                    Material.COAL_ORE, 10D,
                    Material.IRON_ORE, 10D,
                    Material.GOLD_ORE, 15D,
                    Material.REDSTONE_ORE, 20D,
                    Material.LAPIS_ORE, 15D,
                    Material.DIAMOND_ORE, 10D
            ),
            7, MUtil.map(
                    Material.STONE, 10D,
                    Material.COAL_ORE, 10D,
                    Material.IRON_ORE, 10D,
                    Material.GOLD_ORE, 10D,
                    Material.REDSTONE_ORE, 15D,
                    Material.LAPIS_ORE, 10D,
                    Material.DIAMOND_ORE, 20D,
                    Material.EMERALD_ORE, 15D
            )
    );

    /**
     * Overrides the base entity's load so the three cached sizes are recomputed from the incoming
     * instance on every load. Without this, they would keep values taken from this instance's
     * previous table. The argument is dereferenced at once through its perkUpgrades map, so a null
     * argument, or one whose map lacks TEAM_SIZE, ISLAND_SIZE or WARP_AMOUNT, throws before the
     * base load runs. Cached fields assigned before the failing lookup keep their new values.
     */
    @Override
    public UpgradeConf load(UpgradeConf that) {
        // Runs before super.load, reading from the argument's table while writing this instance's
        // fields. For example, loading an instance whose TEAM_SIZE level 0 holds 12 sets
        // defaultTeamSize to 12, even though this instance's own table still holds 10 at that
        // moment. The cache therefore matches the data being loaded rather than the data being
        // replaced.
        loadDefaultValues(that);
        // The base class result is passed back unchanged. The cached ints are already set at this
        // point, so a getter called right after load returns at once, unless one of the copied
        // values came out as 0 and so still reads as not computed.
        return super.load(that);
    }

    /**
     * Returns the member count from TEAM_SIZE level 0, 10 with the shipped table, computing it on
     * first use. An instance that was constructed and handed to set without going through load
     * still has 0 here, so the first call fills all three cached sizes from the instance's own
     * table. Later calls return the cached number without touching perkUpgrades.
     */
    public int getDefaultTeamSize() {
        // Zero is read as not yet cached. If the configured level-0 value itself comes out as 0
        // after intValue, for instance a threshold of 0.5, every call repeats the full lookup and
        // still returns 0. That costs three map lookups per call but gives the same answer.
        if (defaultTeamSize == 0) {
            // Refreshes all three cached fields at once, not only this one. After this call, the
            // warp and border getters also find non-zero values and skip their own reload,
            // provided their level-0 values are not 0.
            loadDefaultValues(this);
        }
        // Returns the value that intValue produced, which drops any fractional part: a level-0
        // value of 10.9 would be cached and returned as 10.
        return defaultTeamSize;
    }

    /**
     * Returns the warp count from WARP_AMOUNT level 0, 3 with the shipped table. Traced on a fresh
     * instance: defaultWarpSize is 0, so the branch runs loadDefaultValues(this), which sets the
     * three fields to 10, 100 and 3, and 3 is returned. A second call finds 3 and returns at once.
     * A following getDefaultTeamSize call also skips its reload, because the same refresh already
     * set it to 10.
     */
    public int getDefaultWarpSize() {
        // Uses the same zero marker as the team size getter. A WARP_AMOUNT level 0 set to 0 warps
        // would send every call back to the table, and each call would also rewrite the other two
        // cached sizes.
        if (defaultWarpSize == 0) {
            // Reads from this instance rather than from an incoming one, so it sees whatever
            // perkUpgrades holds at the time of the first call, including in-place edits made
            // before that call.
            loadDefaultValues(this);
        }
        // Once non-zero, this value stays fixed until load runs again, even if the WARP_AMOUNT
        // entry in perkUpgrades is replaced or edited in the meantime.
        return defaultWarpSize;
    }

    /**
     * Returns the border size from ISLAND_SIZE level 0, 100 with the shipped table, which matches
     * the 100x100 line in that level's lore. Only the single number is kept, not two sides. The
     * higher ISLAND_SIZE levels hold 150, 200 and 250, and none of them is cached here.
     */
    public int getDefaultBorderSize() {
        // Zero again means not yet computed. A table whose ISLAND_SIZE level 0 holds 0 leaves this
        // branch taken on every call.
        if (defaultBorderSize == 0) {
            // A missing ISLAND_SIZE, TEAM_SIZE or WARP_AMOUNT key makes this call throw a
            // NullPointerException, as does a null from getLevelThreshold(0) for any of them.
            // loadDefaultValues looks up all three regardless of which getter asked, so a fault in
            // the team or warp entry also breaks this border getter.
            loadDefaultValues(this);
        }
        // The field is read after the refresh, so a first call reports the table's value rather
        // than the 0 placeholder, unless the table itself yields 0.
        return defaultBorderSize;
    }

    /**
     * Copies the level-0 values of TEAM_SIZE, ISLAND_SIZE and WARP_AMOUNT from the given instance
     * into this instance's cached fields. Source and target may differ: load passes the incoming
     * instance, while the getters pass this. The three assignments run in order with no rollback.
     * If the border or warp lookup throws, defaultTeamSize already holds its new value while the
     * later fields keep their old ones.
     */
    private void loadDefaultValues(UpgradeConf upgradeConf) {
        // Level 0 is the entry with an empty fee list in every upgrade, and its value here is 10
        // with the shipped table. getLevelThreshold returns a number object, and its intValue is
        // what the int cache stores. A null map entry or a null value stops the method at this
        // first line, before either of the other fields is touched.
        defaultTeamSize = upgradeConf.perkUpgrades.get(UpgradeType.TEAM_SIZE).getLevelThreshold(0).intValue();
        // Reads ISLAND_SIZE level 0, 100 with the shipped table, into defaultBorderSize. Only
        // level 0 is cached, so changing the 150, 200 or 250 values of the higher tiers has no
        // effect on this field.
        defaultBorderSize = upgradeConf.perkUpgrades.get(UpgradeType.ISLAND_SIZE).getLevelThreshold(0).intValue();
        // Reads WARP_AMOUNT level 0, 3 with the shipped table, into defaultWarpSize. ISLAND_CHEST
        // and EXP_BOOST also define level-0 values, 0 and 1.0, but this method caches neither, and
        // ORE_GENERATOR keeps its per-level numbers in oreGeneratorWeights rather than in a level
        // value.
        defaultWarpSize = upgradeConf.perkUpgrades.get(UpgradeType.WARP_AMOUNT).getLevelThreshold(0).intValue();
    }

}
