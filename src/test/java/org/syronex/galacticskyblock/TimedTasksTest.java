package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

import standin.ServerHarness;

/** The timed tasks: creation queue, chunk deletion, top recalculation and tracking, no-fly zones, start-up. */
class TimedTasksTest extends IslandTest {

    static final String P = "ISLAND CORE \uFFFD ";

    @Test
    void creationQueueMakesOneIslandAtATimeOnTheGrid() {
        createAlpha();
        List<String> out = run("D /is create Beta", "E /is create Gamma", "E /is join Alpha");
        assertSaid(out, "[D] " + P + "Your island is now 1 in the queue to be created...");
        assertSaid(out, "[E] " + P + "Your island is now 2 in the queue to be created...");
        assertSaid(out, "[E] " + P + "You are currently in the queue to create an island, you must wait for that to be completed before you can interact with other islands.");
        out = run("tick 140");
        assertSaid(out, "[D] at skyblock_world 0 113 602");
        assertSaid(out, "[E] at skyblock_world 600 113 602");
        // A request from a player who left is dropped when its turn comes.
        out = run("F /is create Delta", "F quit", "G /is create Epsilon", "tick 140");
        assertSaid(out, "[G] " + P + "Your island is now 2 in the queue to be created...");
        assertSaidPart(out, "[G] at skyblock_world");
        assertSaid(run("console is who Delta"), "[console] " + P + "The island you specified could not be found.");
    }

    @Test
    void disbandedIslandsChunksAreRegeneratedOnTheNextRun() {
        createAlpha();
        run("D /is create Beta", "tick 140");
        List<String> out = run("D /is disband", "D /is disband", "console tp D A", "D op", "D tp 2 113 598",
                "D interact 2 113 598", "D close");
        assertSaid(out, "[D] opens \"Chest\" (27)");
        out = run("tick 40", "D interact 2 113 598");
        assertNotSaidPart(out, "opens");
    }

    @Test
    void startUpRecalculatesEveryIslandAndRanksThemByValue() {
        createAlpha();
        run("D /is create Beta", "tick 140", "console is extravalue give Beta 100");
        server = server.restart();
        List<String> out = run("A", "tick 100", "console is who Beta", "A /is who");
        assertSaid(out, "[A] " + P + "Island Top recalculation has been complete with 2 completed, and 0 failed.");
        assertSaid(out, "[console] ---------- Beta (#1) ----------");
        assertSaid(out, "[console] Island Value: 100");
        assertSaid(out, "[A] ---------- Alpha (#2) ----------");
    }

    @Test
    void noFlyZoneWorldsTakeFlightAwayWithoutTheBypass() {
        createAlpha();
        List<String> out = run("console is addvote A", "A world build", "A /is fly");
        // Flight allowed by the vote is still on until the task runs.
        assertSaid(out, "[A] " + P + "Island Fly has just been disabled.");
        out = run("A /is go", "tick 120", "console is addvote A", "A world build", "tick 20", "A /is fly");
        assertSaid(out, "[A] " + P + "You can only enable fly at your own island.");
        out = run("A perm galacticskyblock.ignorenoflyzone", "A /is go", "tick 120", "console is addvote A", "A world build", "tick 20", "A /is fly");
        assertSaid(out, "[A] " + P + "Island Fly has just been disabled.");
    }

    @Test
    void startUpWithoutAVaultEconomyOrAnIslandDistanceDisablesThePlugin() {
        assertDisabled(run("A", "A /is create Alpha", "tick 40"), false);
        // The server logs an exception on enabling or in a command; disabling itself must log none.
        List<Throwable> thrown = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                if (record.getThrown() != null) thrown.add(record.getThrown());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger.getLogger("Server").addHandler(handler);
        try {
            server.stop();
            System.setProperty("standin.without", "Economy");
            try {
                server = ServerHarness.start(folder);
            } finally {
                System.clearProperty("standin.without");
            }
            assertDisabled(run("A", "A /is create Alpha", "tick 40"), true);
            assertSaid(run("console eco A"), "[console] Balance of A: 0.0");

            restartWith("galacticskyblock_conf", "\"islandDistance\": 600", "\"islandDistance\": 0");
            assertDisabled(run("A", "A /is create Alpha", "tick 40"), true);
        } finally {
            Logger.getLogger("Server").removeHandler(handler);
        }
        assertTrue(thrown.isEmpty(), thrown::toString);
    }

    /** A disabled plug-in neither silences command feedback, nor sends joining players to spawn (JoinEngine), nor knows its commands. */
    private static void assertDisabled(List<String> out, boolean disabled) {
        assertTrue(out.contains("[A] Unknown command. Type \"/help\" for help.") == disabled, () -> String.join("\n", out));
        assertTrue(out.contains("[console] Game rule sendCommandFeedback has been updated to false") != disabled, () -> String.join("\n", out));
        assertTrue(out.contains("[A] at world 0 64 0") != disabled, () -> String.join("\n", out));
        assertTrue(out.contains("[A] " + P + "Your island is now 1 in the queue to be created...") != disabled, () -> String.join("\n", out));
    }
}
