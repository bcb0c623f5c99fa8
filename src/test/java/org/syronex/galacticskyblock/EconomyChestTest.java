/*
 * Exercises the island chest: unlocking it with the ISLAND_CHEST upgrade from the console, filling
 * and emptying it by inventory clicks and drags, and reading its log. The contents must last
 * across closing, teleporting away and a restart. The log records only moves between a player's
 * inventory and the chest, trimmed to the configured cap.
 */
package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** /is chest, the island chest's bookkeeping and the chest log database. */
class EconomyChestTest extends EconomyTest {

    /**
     * Prefix of the plugin's messages, concatenated so that each assertion compares a whole line.
     */
    private static final String P = "ISLAND CORE � ";

    @Test
    void chestKeepsWhatIsPutInAndLogsIt() {
        createAlpha();
        // Upgrade level 1 gives the 18-slot chest checked below; level 2 in the next test gives 36
        // slots.
        run("console is setUpgrade Alpha ISLAND_CHEST 1", "A give COBBLESTONE 16");
        // Slot 45 lies past the 18 chest slots, in A's own inventory, so the shift-click moves the
        // 16 cobblestone into chest slot 0.
        List<String> out = run("A /is chest open", "A click 45 shift", "A close", "A /is chest open", "A close", "A /is chest log");
        assertSaid(out, "[A] opens \"ISLAND CHEST\" (18)");
        assertSaid(out, "[A]   0: COBBLESTONE x16");
        assertSaid(out, "[A] " + P + "Fetching Island Chest logs..");
        assertSaid(out, "[A] You deposited 16x Cobblestone");
        // A drag only over A's own inventory is no deposit; the whole cursor dragged into the chest is.
        out = run("A /is chest open", "A click 0", "A drag 45 46 47", "A drag 1", "A close", "A /is chest log");
        assertSaid(out, "[A] You deposited 1x Cobblestone");
        assertNotSaid(out, "[A] You deposited 15x Cobblestone");
    }

    @Test
    void chestNeedsTheUpgradeOneOpenViewAndRankForLogs() {
        createAlphaWithB();
        assertSaid(run("A /is chest open"), "[A] " + P + "You have not unlocked the Island Chest yet. You can do this by from the /is upgrade menu.");
        assertSaid(run("C /is chest open Alpha"), "[C] " + P + "You must be in an island to Manage your teams virtual chest.");
        run("console is setUpgrade Alpha ISLAND_CHEST 2");
        List<String> out = run("A /is chest open", "A /is chest open", "B /is chest log");
        assertSaid(out, "[A] opens \"ISLAND CHEST\" (36)");
        assertSaid(out, "[A] " + P + "You already have an island chest open.");
        assertSaid(out, "[B] " + P + "The island does not allow you to View Logs.");
    }

    @Test
    void chestClosesOnTeleportKeepsOverRestartAndLogsOnlyTheNewestChestMoves() {
        createAlphaWithB();
        run("console is setUpgrade Alpha ISLAND_CHEST 1", "A give COBBLESTONE 16");
        // Teleporting must close A's chest, or reopening it would be refused as already open.
        List<String> out = run("A /is chest open", "A click 45 shift", "A tp 0 113 2", "A /is chest open", "A close");
        assertNotSaid(out, "[A] " + P + "You already have an island chest open.");
        // The log cap is lowered to 2 for the log check further down.
        restartWith("galacticskyblock_conf", "\"maxIslandChestLogs\": 250", "\"maxIslandChestLogs\": 2");
        out = run("A /is chest open", "A close", "B /is chest open", "B click 0");
        assertSaid(out, "[A]   0: COBBLESTONE x16");
        // The pauses give B's deposit, B's withdrawal and the later moves distinct times, so the
        // trimming keeps the newest rows.
        pause();
        run("B click 0", "B close");
        pause();
        // Moves inside A's own inventory while the chest is open are not chest moves.
        out = run("A give DIRT 5", "A /is chest open", "A click 45", "A click 46", "A close", "A /is chest log");
        // A's first deposit is older than B's two moves, so with a cap of 2 only B's rows remain.
        assertSaid(out, "[A] B deposited 16x Cobblestone");
        assertSaid(out, "[A] B withdrew 16x Cobblestone");
        assertNotSaid(out, "[A] You deposited 16x Cobblestone");
        assertTrue(out.stream().noneMatch(l -> l.contains("Dirt")), String.join("\n", out));
    }
}
