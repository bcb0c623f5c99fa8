/*
 * Exercises island upgrades from three entry points: buying in the upgrade GUI with island
 * credits, the console setUpgrade command with its level checks, and the upgradeList listing.
 * Results are read from chat lines, GUI dumps and border packets. Three of the four tests build
 * Alpha first; the listing needs no island.
 */
package org.syronex.galacticskyblock;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Upgrades: the upgrade GUI, /is setUpgrade and /is upgradeList. */
class ProgressUpgradesTest extends IslandTest {

    static final String P = "ISLAND CORE \uFFFD ";

    @Test
    void upgradeGuiBuysIslandChestWithCredits() {
        createAlpha();
        // Slot 19 is the ore generator, which a new island cannot afford, so the refusal quotes
        // the 500,000 credits it lacks.
        List<String> out = run("A /is upgrade", "A click 19");
        assertSaidPart(out, "19: COBBLESTONE x1 \"Ore Generator\"");
        assertSaid(out, "[A] " + P + "You cannot afford that upgrade, as you are missing 500,000 Credits..");

        // S is opped so it may add 5,000,000 credits, which is enough for the chest upgrade bought
        // next from slot 23.
        run("S op", "S /is credits add Alpha 5000000");
        out = run("A /is upgrade", "A click 23", "A /is chest open");
        assertSaid(out, "[A] " + P + "A has just purchased Level 1 Island Chest Upgrade!");
        assertSaid(out, "[A] opens \"ISLAND CHEST\" (18)");
    }

    @Test
    void islandSizeUpgradeWidensTheProtectedSquareAndResendsTheBorder() {
        createAlpha();
        // Level 1 of island_size resends a border of 150. A chest at x 70 then works, while
        // ProtectionTest shows it taken back at the default size.
        assertSaid(run("console is setUpgrade Alpha island_size 1", "tick 2"), "[A] border skyblock_world 0.0 0.0 150.0");
        assertSaid(run("A place 70 113 0 chest", "A interact 70 113 0"), "[A] opens \"Chest\" (27)");
    }

    @Test
    void setUpgradeRaisesLevelWithinLimits() {
        createAlpha();
        // Level 2 of warp_amount lifts Alpha's warp limit to 9, which /is listwarps reports.
        List<String> out = run("console is setUpgrade Alpha warp_amount 2", "A /is listwarps");
        assertSaid(out, "[console] You have leveled up the island Alpha warp_amount upgrade to level 2!");
        assertSaid(out, "[A] Showing warps for Your island (0/9):");

        // Each command meets one refusal in turn: 9 is above the max of 3, 2 is the current level,
        // and 1 is lower. The first 3 succeeds, so the second 3 finds the upgrade maxed.
        out = run("console is setUpgrade Alpha island_size 9", "console is setUpgrade Alpha warp_amount 2",
                "console is setUpgrade Alpha warp_amount 1", "console is setUpgrade Alpha warp_amount 3",
                "console is setUpgrade Alpha warp_amount 3");
        assertSaid(out, "[console] You cannot go above max level! (3)");
        assertSaid(out, "[console] This Island is already this level");
        assertSaid(out, "[console] This Island is a higher level than this!");
        assertSaid(out, "[console] This upgrade is already maxed out!");
    }

    @Test
    void upgradeListNamesTheTypes() {
        // The console may list the types, but player A lacks the node and gets the no-permission
        // line.
        List<String> out = run("console is upgradeList", "A /is upgradeList");
        assertSaid(out, "[console] ________.[ Upgrades [<] 1/1 [>] ].___________");
        assertSaid(out, "[console] 1. ORE_GENERATOR");
        assertSaid(out, "[console] 6. TEAM_SIZE");
        assertSaid(out, "[A] You don't have permission to Shows upgrade names.");
    }
}
