package org.syronex.galacticskyblock;

import java.util.List;

import org.junit.jupiter.api.Test;

/** SkyBlockAPI A1-A3 as another plug-in calls it (ApiProbe prints the answers). */
class ApiCallTest extends IslandTest {

    /** The API's answers for the player, with the other player's location and the lookup text. */
    private List<String> api(String player, String other, String lookup) {
        server.probe("org.syronex.galacticskyblock.ApiProbe", player, other, lookup);
        return run();
    }

    @Test
    void playerIslandInfo() {
        createAlphaWithB();
        run("C move 0 64 0");
        assertSaid(api("A", "B", "Alpha"), "[console] A1 A true 2 2 Alpha A");
        assertSaid(api("C", "A", "Alpha"), "[console] A1 C false -1 0 null null");
    }

    @Test
    void locationAndIslandLookups() {
        createAlphaWithB();
        run("C move 0 64 0", "console tp C A");
        // By name on the island: same land as C (who is no member), in the island world, on own island, A and B online.
        assertSaid(api("A", "C", "Alpha"), "[console] A2 A skyblock_world;0;0 skyblock_world;0;0 true true true [A, B]");
        assertSaid(api("C", "A", "B"), "[console] A2 C skyblock_world;0;0 skyblock_world;0;0 true true false [A, B]");
        // Off the islands the id is the none island's; an unknown name gives null and no online players.
        assertSaid(api("B", "A", "Zzz"), "[console] A2 B None null false false false []");
    }

    @Test
    void permissionChecksAtALocation() {
        createAlphaWithB();
        run("C move 0 64 0", "console tp C A", "console tp B A");
        List<String> out = api("C", "A", "Alpha");
        assertSaid(out, "[console] A3 C false false false");
        assertSaid(out, "[C] ISLAND CORE \uFFFD The island does not allow you to Place Blocks.");
        assertSaid(api("B", "A", "Alpha"), "[console] A3 B true true true");
    }
}
