package org.syronex.galacticskyblock;

import java.util.List;

import org.junit.jupiter.api.Test;

/** SkyBlockAPI's island info, lookups and permission checks as another plug-in calls it (ApiProbe prints the answers). */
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
        assertSaid(api("A", "B", "Alpha"), "[console] info A true 2 2 Alpha A");
        assertSaid(api("C", "A", "Alpha"), "[console] info C false -1 0 null null");
    }

    @Test
    void locationAndIslandLookups() {
        createAlphaWithB();
        run("C move 0 64 0", "console tp C A");
        // By name on the island: same land as C (who is no member), in the island world, on own island, A and B online.
        assertSaid(api("A", "C", "Alpha"), "[console] lookup A skyblock_world;0;0 skyblock_world;0;0 true true true [A, B]");
        assertSaid(api("C", "A", "B"), "[console] lookup C skyblock_world;0;0 skyblock_world;0;0 true true false [A, B]");
        // Off the islands the id is the none island's; an unknown name gives null and no online players.
        assertSaid(api("B", "A", "Zzz"), "[console] lookup B None null false false false []");
    }

    @Test
    void permissionChecksAtALocation() {
        createAlphaWithB();
        run("C move 0 64 0", "console tp C A", "console tp B A");
        List<String> out = api("C", "A", "Alpha");
        assertSaid(out, "[console] perm C false false false");
        assertSaid(out, "[C] ISLAND CORE \uFFFD The island does not allow you to Place Blocks.");
        assertSaid(api("B", "A", "Alpha"), "[console] perm B true true true");
    }
}
