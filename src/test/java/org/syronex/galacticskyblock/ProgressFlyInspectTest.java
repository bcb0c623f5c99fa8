package org.syronex.galacticskyblock;

import java.util.List;

import org.junit.jupiter.api.Test;

/** /is fly and /is addvote with the flight check of FlightEngine, and /is inspect with its block history. */
class ProgressFlyInspectTest extends IslandTest {

    static final String P = "ISLAND CORE \uFFFD ";

    @Test
    void votedFlightTogglesOnOwnIsland() {
        createAlpha();
        List<String> out = run("A /is fly", "C /is fly", "console is addvote A", "A /is fly", "A /is fly");
        assertSaid(out, "[A] " + P + "Your island flight has ran out! Make sure to vote with /vote to receive more flight time.");
        assertSaid(out, "[C] " + P + "You must be in an island to Toggle team fly.");
        // The vote already allowed flight on Alpha, so the first toggle turns it off.
        assertSaid(out, "[A] " + P + "Island Fly has just been disabled.");
        assertSaidPart(out, "[A] " + P + "Island Fly has just been enabled. Your fly will expire in ");
    }

    @Test
    void flightEndsAwayFromOwnIsland() {
        createAlpha();
        // The vote allows flight on Alpha; away from it FlightEngine takes it back, so /is fly cannot turn it off.
        assertSaid(run("console is addvote A", "A tp 300 113 2", "tick 20"), "[A] " + P + "You can only enable fly at your own island.");
        List<String> out = run("A /is fly", "console is addvote Zed");
        assertSaid(out, "[A] " + P + "You can only enable fly at your own island.");
        assertSaid(out, "[console] No player matching \"Zed\".");
    }

    @Test
    void inspectShowsBlockHistoryOnIslandsThatAllowIt() {
        createAlpha();
        List<String> out = run("A /is inspect", "A break 1 112 1", "A interact 1 112 1", "A interact 0 112 0", "A /is inspect", "console is inspect");
        assertSaid(out, "[A] Inspect mode is now ENABLED.");
        assertSaidPart(out, " A break Grass");
        assertSaid(out, "[A] No data was found for that block.");
        assertSaid(out, "[A] Inspect mode is now DISABLED.");
        assertSaid(out, "[console] This command can only be used by ingame players.");

        out = run("C move 0 64 0", "console tp C A", "C /is inspect", "C interact 1 112 1");
        assertSaid(out, "[C] " + P + "The island does not allow you to Inspect Logs.");
    }
}
