/*
 * Checks how island value and level are earned, shown and ranked. It covers recalculation of
 * placed blocks with its cooldown, override and island logs; the value and level GUIs; value
 * collected from kills, ore breaks and crops; and the balance, top and topChat rankings. The
 * expected numbers rest on the default config values. One test turns value blocks off by editing
 * galacticskyblock_valueblocks through restartWith.
 */
package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Values, level and top: /is recalc (with islandlogs), value, level, balanceTop, top and topChat. */
class ProgressValueTest extends IslandTest {

    static final String P = "ISLAND CORE \uFFFD ";

    @Test
    void recalcCountsPlacedBlocksAndLogsIt() throws SQLException {
        createAlpha();
        // A new island is still inside its recalc cooldown, so the first recalc is refused and the
        // stored value stays 0.
        List<String> out = run("A place 1 113 1 DIAMOND_BLOCK", "A place 2 113 1 DIAMOND_BLOCK", "A place 3 113 1 DIAMOND_BLOCK", "A /is recalc");
        assertSaidPart(out, "[A] " + P + "You must wait 4 minutes ");
        assertSaid(out, "[A] " + P + "Your island value is 0 points which equals 0 levels.");

        // Op plus override skips the cooldown. The three diamond blocks give 900 points, which is
        // 300 each, and here the level equals the value.
        out = run("A op", "A /is override on", "A /is recalc", "tick 40");
        assertSaid(out, "[A] " + P + "You have begun your island recalculation...");
        assertSaid(out, "[A] " + P + "Your island recalculation has been complete, and you have 900 points which equals 900 levels.");

        // A pig spawner stacked 3 high counts 3 x its value 1; the spawner value is not broadcast.
        out = run("A place 4 113 1 MOB_SPAWNER", "console stack skyblock_world 4 113 1 3", "A /is recalc", "tick 40");
        assertSaid(out, "[A] " + P + "Your island recalculation has been complete, and you have 903 points which equals 903 levels.");
        assertNotSaid(out, "[A] 3");
        // islandLogs reads the island's log entries from the database, which is why the test
        // declares SQLException. Both the start entry and the completion entry must be present.
        List<String> logs = islandLogs();
        assertTrue(logs.contains("A has begun recalculating the island value.") && logs.contains("Island value calculation complete."), logs::toString);
    }

    @Test
    void valueRecalculatesAndShowsTheNamedIsland() {
        createAlpha();
        // D creates Beta, and 140 ticks pass before the value commands run.
        run("A place 1 113 1 DIAMOND_BLOCK", "A place 2 113 1 DIAMOND_BLOCK", "A place 3 113 1 DIAMOND_BLOCK", "D /is create Beta", "tick 140");
        // Valuing another island recalculates it first, so 12 ticks later the GUI lists Alpha's
        // three diamond blocks.
        List<String> out = run("D /is value Alpha", "tick 12");
        assertSaidPart(out, "[D]   4: EMPTY_MAP x1 \"Island Information\" | Island Name: Alpha | Island Leader: A");
        assertSaid(out, "[D]   23: DIAMOND_BLOCK x1 \"Diamond Blocks (3)\" | Amount: 3");

        // Beta has never been valued: its GUI opens with value 0.
        out = run("A /is value Beta", "tick 12", "A /is value Nope");
        assertSaidPart(out, "Island Name: Beta | Island Leader: D | Island Value: $0 |");
        assertSaid(out, "[A] " + P + "The island you specified could not be found.");
    }

    @Test
    void levelGuiAndValueFromUnlockedKillsBreaksAndCrops() {
        createAlpha();
        // A new island is at level 0, with level 1 shown in progress in slot 11.
        List<String> out = run("A /is level");
        assertSaidPart(out, "[A]   4: BOOK x1 \"Island Level Description\" | Current level: 0 |");
        assertSaidPart(out, "[A]   11: STAINED_CLAY x1 \"LEVEL 1 (IN PROGRESS)\"");

        // A's sheep, coal ore, crops and pig together give 20. C's sheep is killed away from any
        // island and earns nothing. The 300 ticks let the collected-value message go out.
        out = run("A hit sheep", "A place 1 113 1 COAL_ORE", "A break 1 113 1", "A place 1 113 1 CROPS", "A break 1 113 1", "A hit pig",
                "C move 0 64 0", "C hit sheep", "tick 300");
        assertSaid(out, "[A] " + P + "You have collected 20 island value.");
        assertNotSaidPart(out, "[C] " + P + "You have collected");
    }

    @Test
    void fiveHundredSheepUnlockLevelOne() {
        createAlpha();
        // Five hundred sheep kills reach level 1 on their own. With the pig, the later tick
        // message reports 2,510 in total.
        String[] kills = new String[500];
        Arrays.fill(kills, "A hit sheep");
        assertSaid(run(kills), "[A] " + P + "Your island just just leveled up to 1!");
        List<String> out = run("A hit pig", "tick 300", "A /is level");
        assertSaid(out, "[A] " + P + "You have collected 2,510 island value.");
        assertSaidPart(out, "[A]   11: STAINED_CLAY x1 \"LEVEL 1 (UNLOCKED)\"");
        assertSaidPart(out, "[A]   12: STAINED_CLAY x1 \"LEVEL 2 (IN PROGRESS)\"");
    }

    @Test
    void withoutValueBlocksLevelRunsRecalcAndKillsEarnNothing() throws IOException {
        createAlpha();
        // With value blocks off, /is level falls back to the plain recalc message and kills
        // collect nothing.
        restartWith("galacticskyblock_valueblocks", "\"enabled\": true", "\"enabled\": false");

        List<String> out = run("A /is level", "A hit sheep", "tick 300");
        assertSaid(out, "[A] " + P + "Your island value is 0 points which equals 0 levels.");
        assertNotSaidPart(out, "You have collected");
    }

    @Test
    void balanceTopListsMembersByBalanceIncludingZero() {
        createAlphaWithB();
        // B's 100 ranks above A's 0, and a zero balance is still listed. B, a Member, is refused
        // by the island's permission.
        List<String> out = run("console eco B set 100", "A /is baltop", "B /is baltop");
        assertSaid(out, "[A] ______.[ Balance Top of Alpha ].______");
        assertSaid(out, "[A] 1.) B | $100 | Online");
        assertSaid(out, "[A] 2.) A | $0 | Online");
        assertSaid(out, "[B] " + P + "The island does not allow you to See top 10 users balance.");
    }

    @Test
    void topGuiRunsTheConfiguredClickCommands() {
        createAlpha();
        run("D /is create Beta", "tick 140");
        // Only Alpha has a place in the top GUI; Beta, made in the same test, is not listed.
        List<String> out = run("A /is top");
        assertSaidPart(out, "[A]   4: SKULL_ITEM x1 \"Alpha\" |   | Place: #1 | Island: Alpha");
        assertNotSaidPart(out, "\"Beta\"");

        // A left click on Alpha's head opens the value GUI, and a right click prints the chat
        // summary.
        out = run("A click 4", "tick 12");
        assertSaid(out, "[A] opens \"Island Top Value\" (45)");
        out = run("A /is top", "A click 4 right");
        assertSaid(out, "[A] ---------- Alpha (#1) ----------");
    }

    @Test
    void topRecalculationNeedsOverrideAndBlocksRecalc() {
        createAlpha();
        // C lacks permission. A with override starts a top recalculation over 2 islands, and while
        // it runs both a second top run and a plain recalc are refused.
        List<String> out = run("C /is top recalc", "A op", "A /is override on", "A /is top recalc", "A /is top update", "A /is recalc");
        assertSaid(out, "[C] " + P + "You do not have permission to recalculate the island top.");
        assertSaid(out, "[A] " + P + "You have begun an island top recalculation for a total of 2 islands.");
        assertSaid(out, "[A] " + P + "There is already a top recalculation in progress.");
        assertSaid(out, "[A] " + P + "There is currently a global recalculation in progress.");
        assertSaid(run("tick 60"), "[A] " + P + "Island Top recalculation has been complete with 1 completed, and 0 failed.");
    }

    @Test
    void topChatPagesIslandsByValue() {
        createAlpha();
        // One island fills one page, so page 2 is out of range, and the total variant applies the
        // same page check.
        List<String> out = run("A /is topChat", "A /is topChat 2");
        assertSaid(out, "[A] ______________.[ Top islands 1/1 ].______________");
        assertSaid(out, "[A] 1. Alpha Value: $0 1/1 online");
        assertSaid(out, "[A] Invalid page, must be between 1 and 1.");
        assertSaid(run("A /is topChat total 2"), "[A] Invalid page, must be between 1 and 1.");
    }
}
