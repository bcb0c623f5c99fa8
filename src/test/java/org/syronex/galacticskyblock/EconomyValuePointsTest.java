/*
 * Tests the console admin commands that change an island's worth. Extra value starts a
 * recalculation, which finishes within the ticks run afterwards. Island points are off until the
 * points config is flipped and the server restarts. Islands can be named by island name or by a
 * member's player name. Players without an island are refused, and no message names the Islandless
 * group.
 */
package org.syronex.galacticskyblock;

import java.util.List;

import org.junit.jupiter.api.Test;

/** /is extravalue and /is points, both admin commands run from the console. */
class EconomyValuePointsTest extends EconomyTest {

    /**
     * Prefix of the plugin's messages, concatenated so that each assertion compares a whole line.
     */
    private static final String P = "ISLAND CORE � ";

    @Test
    void extraValueGiveViewAndTakeRecalculates() {
        createAlpha();
        // tick 40 lets the recalculation finish, and view A finds the island through its member A;
        // the worth matches the 500 given, at one level per point here.
        List<String> out = run("console is extravalue give Alpha 500", "tick 40", "console is extravalue view A");
        assertSaid(out, "[console] " + P + "You have just given Alpha 500 extra island value. Now recalculating their worth.");
        assertSaid(out, "[A] " + P + "Your island recalculation has been complete, and you have 500 points which equals 500 levels.");
        assertSaid(out, "[console] " + P + "Alpha's extra island value is 500.");
        // Taking 900 from 500 ends at 0, not -400, as the view shows.
        out = run("console is extravalue take Alpha 900", "tick 40", "console is extravalue view Alpha");
        assertSaid(out, "[console] " + P + "You have just taken 900 extra island value from Alpha. Now recalculating their worth.");
        assertSaid(out, "[A] " + P + "You have begun your island recalculation...");
        assertSaid(out, "[A] " + P + "Your island recalculation has been complete, and you have 0 points which equals 0 levels.");
        assertSaid(out, "[console] " + P + "Alpha's extra island value is 0.");
    }

    @Test
    void extraValueSetCountsInTheWorthAndRefusesUnknownsAndPlayers() {
        createAlpha();
        // Set replaces rather than adds, so the worth is exactly 700; Zzz is unknown, C has no
        // island, and A may not run the command in game.
        List<String> out = run("console is extravalue set Alpha 700", "tick 40", "console is extravalue view Zzz",
                "C move 0 64 0", "console is extravalue give C 10", "A /is extravalue view A",
                "console is extravalue set C 10", "console is extravalue take C 10", "console is extravalue view C");
        assertSaid(out, "[console] " + P + "You have just set Alpha's extra island value to 700. Now recalculating their worth.");
        assertSaid(out, "[A] " + P + "Your island recalculation has been complete, and you have 700 points which equals 700 levels.");
        assertSaid(out, "[console] " + P + "The island you specified could not be found.");
        assertSaid(out, "[console] You are not receiving extra value due to you being in no islands.");
        assertSaid(out, "[A] You don't have permission to Handle the extra value of an team.");
        assertNotSaidPart(out, "Islandless");
    }

    @Test
    void pointsGiveLevelsTheIslandUpOnceEnabled() {
        createAlpha();
        // Points are off in the stored config until this edit, which the restart applies.
        restartWith("galacticskyblock_points", "\"enabled\": false", "\"enabled\": true");
        List<String> out = run("A move 0 64 0", "console is points give Alpha 20");
        assertSaid(out, "[console] " + P + "You have just given Alpha 20 island point(s).");
        // 20 points take Alpha to level 3.
        assertSaid(out, "[A] " + P + "Your island has just leveled up to 3!");
    }

    @Test
    void pointsAreOffByDefaultAndTakeAndSetKeepOrRecountTheLevel() {
        createAlpha();
        assertSaid(run("console is points give Alpha 20"), "[console] " + P + "The island points command is not currently enabled.");
        restartWith("galacticskyblock_points", "\"enabled\": false", "\"enabled\": true");
        // give finds the island through its member A; take 30 and set 7 send no level message,
        // because the level is only recounted when set is given true.
        List<String> out = run("A move 0 64 0", "console is points give A 20", "console is points take Alpha 30",
                "console is points set Alpha 7");
        assertSaid(out, "[console] " + P + "You have just taken 30 island point(s) Alpha.");
        assertSaid(out, "[console] " + P + "You have just set Alpha's island points to 7.");
        assertNotSaid(out, "[A] " + P + "Your island has just leveled up to 0!");
        assertSaid(run("console is points set Alpha 7 true"), "[A] " + P + "Your island has just leveled up to 0!");
        // A player with no island names no island to change.
        out = run("C move 0 64 0", "console is points give C 5", "console is points take C 5", "console is points set C 5");
        assertNotSaidPart(out, "Islandless");
        // C has no island, so the island lookup fails and the commands report an unknown island.
        assertSaid(out, "[console] " + P + "The island you specified could not be found.");
    }
}
