/*
 * Holds the default menu definitions for the skyblock GUIs as one configuration entity, reached
 * through a static get/set pair. Each menu pairs a GuiDesign (a title, a map from layout
 * characters to items, and rows of nine characters) with, for some menus, a list of Clickable
 * entries that each name a slot, an item and an action string. Counting nine slots per row, a
 * button's slot lines up with the layout as row × 9 + column, both counted from zero. Texts use
 * '&' colour codes, and tokens in braces or percent signs are placeholders kept here as literal
 * text.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.MUtil;

import java.util.List;

import org.bukkit.Material;
import org.syronex.galacticlib.gui.configuration.Clickable;
import org.syronex.galacticlib.gui.configuration.GuiDesign;
import org.syronex.galacticlib.item.ItemStackWrapper;

/**
 * Extends the MassiveCore store Entity, so instances can live in a store collection; every field
 * initialiser below is only a default value.
 */
public class InventoryConf extends Entity<InventoryConf> {

     //----------------------------------------------//
     // Singleton Pattern
     //----------------------------------------------//
     private static InventoryConf i;
     /**
      * Returns null until set has been called, so reading any menu field through it before then
      * throws a NullPointerException.
      */
     public static InventoryConf get() { return i; }
     /**
      * Replaces the shared instance without any check; passing null makes get return null again.
      */
     public static void set(InventoryConf i) { InventoryConf.i = i; }

     //----------------------------------------------//
     // Island Menu Inventory
     //----------------------------------------------//
     public GuiDesign islandMenuGui = new GuiDesign(
             "&8Island Menu",
             MUtil.map(
                     '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                     '-', new ItemStackWrapper(Material.AIR)),
             MUtil.list(
                     "#########",
                     "###---###",
                     "##-----##",
                     "#########")
     );

     /**
      * Buttons for islandMenuGui above. Its second row '###---###' has '-' at columns 3–5, slots
      * 9+3 to 9+5 = 12–14, and its third row '##-----##' has '-' at columns 2–6, slots 20–24; the
      * eight entries here fill exactly those cells. The last argument of each entry is its action
      * name, so slot 12 carries HOME.
      */
     public List<Clickable> islandMenuActionButtons = MUtil.list(
        // Corner 1
        new Clickable(12,
                new ItemStackWrapper(Material.BED, 1, (short) 0, "&3&lIsland Home"),
                "HOME"),

        // Middle
        new Clickable(13,
                new ItemStackWrapper(Material.EYE_OF_ENDER, 1, (short) 0, "&3&lIsland Level"),
                "LEVEL"),

        // Corner 2
        new Clickable(14,
                new ItemStackWrapper(Material.SIGN, 1, (short) 0, "&3&lIsland Warps"),
                "WARPS"),

        new Clickable(20,
                new ItemStackWrapper(Material.CHEST, 1, (short) 0, "&3&lIsland Chest"),
                "CHEST"),

        new Clickable(21,
                new ItemStackWrapper(Material.SKULL_ITEM, 1, (short) 3, "&3&lIsland Members"),
                "MEMBERS"),

        new Clickable(22,
                new ItemStackWrapper(Material.ANVIL, 1, (short) 0, "&3&lIsland Upgrades"),
                "UPGRADES"),

        new Clickable(23,
                new ItemStackWrapper(Material.DIODE, 1, (short) 0, "&3&lIsland Permissions"),
                "PERMISSIONS"),

        new Clickable(24,
                new ItemStackWrapper(Material.BOOK_AND_QUILL, 1, (short) 0, "&3&lIsland Settings"),
                "SETTINGS")
     );

     //----------------------------------------------//
     // Top Island Inventory
     //----------------------------------------------//
     public GuiDesign islandTopGui = new GuiDesign(
             "&8Island Top",
             MUtil.map(
                     // Slab
                     '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 11, "&r"),
                     // Ends
                     '@', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 3, "&r"),
                     // Middle
                     '%', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                     '-', new ItemStackWrapper(Material.AIR)),
             MUtil.list(
                     "#@%%-%%@#",
                     "@%%%%%%%@",
                     "%%-----%%",
                     "%%-----%%",
                     "@%%%%%%%@",
                     "#@%%%%%@#")
     );

     /**
      * Paging buttons for islandTopGui, which has six rows, so slots 48–50 are 45+3 to 45+5 in its
      * bottom row '#@%%%%%@#', cells drawn as '%' panes rather than '-'. The layout's '-' cells
      * are slot 4 in the top row and slots 20–24 and 29–33 in the two middle rows, eleven in all.
      * The COMPASS lore carries a {page} token.
      */
     public List<Clickable> islandTopActionButtons = MUtil.list(
             // One
             new Clickable(48,
                     new ItemStackWrapper(Material.PAPER, 1,  (short) 0, "&ePrevious Page"),
                     "PREVIOUS_PAGE"),

             // Two
             new Clickable(49,
                     new ItemStackWrapper(Material.COMPASS, 1,  (short) 0, "&eCurrent Page",
                             MUtil.list("&7Page {page}")),
                     "CURRENT_PAGE"),

             // Three
             new Clickable(50,
                     new ItemStackWrapper(Material.PAPER, 1,  (short) 0, "&eNext Page"),
                     "NEXT_PAGE")
     );

     /**
      * Display name pattern for one island entry in the top list; {islandName} is a placeholder
      * and the leading codes set colour and bold.
      */
     public String islandTopPlayerName = "&3&l{islandName}";

     /**
      * Lore for the same entry with {position}, {islandName}, {level} and {value} tokens; the
      * single-space first and last lines act as blank spacer rows.
      */
     public List<String> islandTopPlayerLore = MUtil.list(
             " ",
             "&7Place: &b#{position}",
             "&7Island: &f{islandName}",
             "&7Island Level: &f{level}",
             "&7Island Value: &f{value}",
             " "
     );

     /**
      * Header for a strike section: a spacer line followed by the 'Strikes:' caption.
      */
     public List<String> islandTopStrikeLore = MUtil.list(
             " ",
             "&7Strikes:"
     );

     /**
      * Pattern for one strike line with the strike text in {strike}; the leading space and '-'
      * indent it under the header.
      */
     public String strikeFormat = " &8- &f{strike}";

     /**
      * Pattern for the deductions summary; {amount} is followed by a literal '%', so a value of 15
      * put there reads as 15%.
      */
     public String deductionsFormat = "&7(Total Deductions: &b{amount}%&7)";

     //----------------------------------------------//
     // Island Panel Inventory
     //----------------------------------------------//

     public GuiDesign panelGui = new GuiDesign(
             "&eSelect the island schematic...",
             MUtil.map(
                     '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                     '-', new ItemStackWrapper(Material.AIR)),
             MUtil.list(
                     "#########",
                     "---------",
                     "#########")
     );

     //----------------------------------------------//
     // Island Permission Inventory
     //----------------------------------------------//
     public GuiDesign mainPermissionGui = new GuiDesign(
             "&8Island Permissions",
             MUtil.map(
                     '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                     '-', new ItemStackWrapper(Material.AIR)),
             MUtil.list(
                     "#########",
                     "##-###-##",
                     "#########")
     );

     /**
      * Buttons for mainPermissionGui above, whose middle row '##-###-##' has '-' at columns 2 and
      * 6, slots 9+2 = 11 and 9+6 = 15, the two slots used here. The action names INTERACTIONS and
      * COMMANDS tell the two choices apart.
      */
     public List<Clickable> mainPermissionActionButtons = MUtil.list(
            // Corner one
            new Clickable(11,
                    new ItemStackWrapper(Material.GRASS, 1, (short) 0, "&3&lIsland Interactions",
                            MUtil.list("&7Control which role can interact", "&7with what, on your island.")),
                    "INTERACTIONS"),

            // Corner two
            new Clickable(15,
                    new ItemStackWrapper(Material.PAPER, 1, (short) 0, "&3&lCommands",
                            MUtil.list("&7Control which role can interact", "&7with which island command.")),
                    "COMMANDS")
     );

     /**
      * Six rows, with rows 1–4 made only of '-', giving 4 × 9 = 36 open cells, slots 9–44, between
      * the top and bottom pane rows.
      */
     public GuiDesign commandPermissionGui = new GuiDesign(
             "&8Island Permissions",
             MUtil.map(
                     '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                     '-', new ItemStackWrapper(Material.AIR)),
             MUtil.list(
                     "#########",
                     "---------",
                     "---------",
                     "---------",
                     "---------",
                     "#########")
     );

     /**
      * Four rows with two open rows, slots 9–26, so 18 open cells; it shares its title with the
      * other two permission menus.
      */
     public GuiDesign islandInteractPermissionGui = new GuiDesign(
             "&8Island Permissions",
             MUtil.map(
                     '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                     '-', new ItemStackWrapper(Material.AIR)),
             MUtil.list(
                     "#########",
                     "---------",
                     "---------",
                     "#########")
     );

     //----------------------------------------------//
     // Settings Inventory
     //----------------------------------------------//

        public GuiDesign settingsGui = new GuiDesign(
                "&8Island Settings",
                MUtil.map(
                        '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                        '@', new ItemStackWrapper(Material.EMPTY_MAP, 1, (short) 0, "&e&lIsland Settings",
                                MUtil.list("&7Use this menu to manage", "&7your island settings")),
                        '-', new ItemStackWrapper(Material.AIR)),
                MUtil.list(
                        "####@####",
                        "#--#-#--#",
                        "#########")
        );

     //----------------------------------------------//
     // Team Inventory
     //----------------------------------------------//

        public GuiDesign teamGui = new GuiDesign(
                "&8Island Team",
                MUtil.map(
                        '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                        '@', new ItemStackWrapper(Material.EMPTY_MAP, 1, (short) 0, "&e&lIsland Team",
                                MUtil.list("&7Use this menu to manage", "&7your island members")),
                        '-', new ItemStackWrapper(Material.AIR)),
                MUtil.list(
                        "####@####",
                        "---------",
                        "---------",
                        "---------",
                        "#########")
        );

     //----------------------------------------------//
     // Island Bank Inventory
     //----------------------------------------------//
     public GuiDesign mainBankGui = new GuiDesign(
             "&8Island Bank",
             MUtil.map(
                     // Slab
                     '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                     '@', new ItemStackWrapper(Material.AIR)),
             MUtil.list(
                     "#########",
                     "###-#-###",
                     "#########")
     );

     public List<Clickable> mainBankActionButtons = MUtil.list(
             // Corner One
             new Clickable(12,
                     new ItemStackWrapper(Material.EXP_BOTTLE, 1, (short) 0, "&6&lStored EXP",
                             MUtil.list("&eCurrently stored &8\u00bb &f{storedExp} exp",
                                     " ",
                                     "&7Click to manipulate your",
                                     "&7island exp.")),
                     "ISLAND_EXP"),

             // Corner Two
             new Clickable(14,
                     new ItemStackWrapper(Material.PAPER, 1, (short) 0, "&6&lStored Money",
                             MUtil.list("&eCurrently stored &8\u00bb &a$&f{storedMoney}",
                                     " ",
                                     "&7Click to manipulate your",
                                     "&7island money.")),
                     "ISLAND_MONEY")
     );

     /**
      * Three rows; the middle row '##-#-#-##' has '-' at columns 2, 4 and 6, slots 11, 13 and 15,
      * where the buttons below are placed.
      */
     public GuiDesign bankManipulateGui = new GuiDesign(
           "&8Island Bank",
            MUtil.map(
                    // Slab
                    '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                    '@', new ItemStackWrapper(Material.AIR)),
            MUtil.list(
                    "#########",
                    "##-#-#-##",
                    "#########")
     );

     /**
      * The middle entry at slot 13 passes null in place of an action name, unlike WITHDRAW and
      * DEPOSIT; its lore shows {playerBalance} and {islandBalance} together.
      */
     public List<Clickable> bankManipulateActionButtons = MUtil.list(
            // One
            new Clickable(11,
                    new ItemStackWrapper(Material.ARROW, 1, (short) 0, "&a&lWithdraw Balance",
                            MUtil.list("&7Click to withdraw from", "&7your island.")),
                    "WITHDRAW"),

            // Two
            new Clickable(13,
                    new ItemStackWrapper(Material.GOLD_INGOT, 1, (short) 0, "&6&lCurrent Balances",
                            MUtil.list("&eYour Balance &8\u00bb &f{playerBalance}",
                                    "&eIsland Balance &8\u00bb &f{islandBalance}")),
                    null),

            // Three
            new Clickable(15,
                    new ItemStackWrapper(Material.ARROW, 1, (short) 0, "&a&lDeposit Balance",
                            MUtil.list("&7Click to deposit to", "&7your island.")),
                    "DEPOSIT")
     );

     //----------------------------------------------//
     // Island Upgrades Inventory
     //----------------------------------------------//

     public GuiDesign moneyUpgradeGui = new GuiDesign(
             "&8Island Upgrades",
             MUtil.map(
                     '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                     '@', new ItemStackWrapper(Material.BOOK, 1, (short) 0, "&e&lIsland Upgrades",
                             MUtil.list("&7Use this menu to upgrade your", "&7island with &a&nawesome &7new perks.",
                                     "&f", "&c&lWARNING: &7Any upgrades purchased will", "&7be lost if your island is reset")),
                     '-', new ItemStackWrapper(Material.AIR)),
             MUtil.list(
                     "####@####",
                     "#########",
                     "#---#---#",
                     "#########")
     );

     //----------------------------------------------//
     // Island Level Inventory
     //----------------------------------------------//
     public GuiDesign islandLevelGui = new GuiDesign(
        "&8Island Level",
        MUtil.map(
                '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                '$', new ItemStackWrapper(Material.BOOK, 1, (short) 0, "&6&lIsland Level Description",
                        MUtil.list("&eCurrent level: &f{level}",
                                " ",
                                "&7Island value can be obtained from",
                                "&7mining the blocks, killing the mobs,",
                                "&7and farming the crops you've",
                                "&7unlocked.",
                                " ",
                                "&7You will be able to use all spawners,",
                                "&7crops and ores even if you haven't got",
                                "&7the correct island level, however you",
                                "&7will not receive value from them.",
                                " ",
                                "&7&oFarming crops gives double value compared",
                                "&7&oto mining and grinding.")),
                '-', new ItemStackWrapper(Material.AIR)),
        MUtil.list(
                "####$####",
                "#-------#",
                "#-------#",
                "#########")
     );

     /**
      * The islandLevelGui layout above opens columns 1–7 of rows 1 and 2, slots 10–16 and 19–25,
      * fourteen cells. This item and the two below share the {level}, {requirements} and {unlocks}
      * tokens, with {requirements} and {unlocks} each taking a whole lore line.
      */
     public ItemStackWrapper unlockedLevelItem = new ItemStackWrapper(Material.STAINED_CLAY, 1, (short) 5, "&a&lLEVEL {level} (UNLOCKED)",
        MUtil.list("&7This level has already been unlocked", "&7and you can obtain value from the", "&7specified mobs, crops and ores.",
                " ", "&eRequirement:", "{requirements}", " ", "&eUnlocks:", "{unlocks}"));

     /**
      * Same shape as the unlocked item; only the data value 9, the '&e' heading colour and the
      * first three lore lines differ.
      */
     public ItemStackWrapper inProgressLevelItem = new ItemStackWrapper(Material.STAINED_CLAY, 1, (short) 9, "&e&lLEVEL {level} (IN PROGRESS)",
            MUtil.list("&7Unlock this island level to obtain", "&7island value from the listed mobs,", "&7crops and ores.",
                    " ", "&eRequirement:", "{requirements}", " ", "&eUnlocks:", "{unlocks}"));

     /**
      * Matches the in-progress lore except that its headings use '&c' and read 'Requirements:' and
      * 'Unlocks:'; the data value is 14.
      */
     public ItemStackWrapper lockedLevelItem = new ItemStackWrapper(Material.STAINED_CLAY, 1, (short) 14, "&c&lLEVEL {level} (LOCKED)",
            MUtil.list("&7Unlock this island level to obtain", "&7island value from the listed mobs,", "&7crops and ores.",
                    " ", "&cRequirements:", "{requirements}", " ", "&cUnlocks:", "{unlocks}"));

     //----------------------------------------------//
     // Island Values
     //----------------------------------------------//

     public GuiDesign islandValueGui = new GuiDesign(
           "&8Island Values",
           MUtil.map(
                   '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
                   '-', new ItemStackWrapper(Material.AIR)),
           MUtil.list(
                   "#-------#",
                   "#-------#",
                   "#-------#",
                   "#-------#",
                   "#-------#",
                   "#########")
     );

     /**
      * Paging buttons for islandValueGui above, a six-row layout whose rows 0–4 open columns 1–7,
      * 35 cells such as slots 1–7 and 10–16; slots 48–50 fall in its all-pane bottom row. The
      * entries repeat islandTopActionButtons with the same actions. The spawnersGui layout that
      * follows puts 'P' and 'D' at row 2, columns 3 and 5, slots 21 and 23, and mixes %PIG%-style
      * tokens with braced ones.
      */
     public List<Clickable> islandValueActionButtons = MUtil.list(
          // One
          new Clickable(48,
                  new ItemStackWrapper(Material.PAPER, 1,  (short) 0, "&ePrevious Page"),
                  "PREVIOUS_PAGE"),

          // Two
          new Clickable(49,
                  new ItemStackWrapper(Material.COMPASS, 1,  (short) 0, "&eCurrent Page",
                          MUtil.list("&7Page {page}")),
                  "CURRENT_PAGE"),

          // Three
          new Clickable(50,
                  new ItemStackWrapper(Material.PAPER, 1,  (short) 0, "&eNext Page"),
                  "NEXT_PAGE")
     );

     //----------------------------------------------//
     // Island Spawners
     //----------------------------------------------//

     public GuiDesign spawnersGui = new GuiDesign("&8Island Top Value", MUtil.map(
             '#', new ItemStackWrapper(Material.STAINED_GLASS_PANE, 1, (short) 7, "&r"),
             '@', new ItemStackWrapper(Material.EMPTY_MAP, 1, (short) 0, "&e&lIsland Information",
                     MUtil.list("&7Island Name: &e{island_name}", "&7Island Leader: &e{island_leader}", "&7Island Value: &e${island_value}", "&7Island Balance: &e${island_balance}", "&7Last Updated: &e{island_lastupdated}",
                             "&7", "&7Island Warnings: &e{island_warnings}")),
             'P', new ItemStackWrapper(Material.MOB_SPAWNER, 1, (short) 0, "&e&lPig Spawners &7(%PIG%)",
                     MUtil.list("&7Amount: &f%PIG%")),
             'D', new ItemStackWrapper(Material.DIAMOND_BLOCK, 1, (short) 0, "&e&lDiamond Blocks &7(%DIAMOND_BLOCK%)",
                     MUtil.list("&7Amount: &f%DIAMOND_BLOCK%")),
             '-', new ItemStackWrapper(Material.AIR)),
             MUtil.list(
                     "####@####",
                     "---------",
                     "---P-D---",
                     "---------",
                     "#########"
             )
     );


}
