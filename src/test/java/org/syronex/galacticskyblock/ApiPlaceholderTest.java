package org.syronex.galacticskyblock;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Placeholders: resolved through the PlaceholderAPI stand-in's console command and in chat. */
class ApiPlaceholderTest extends IslandTest {

    /** One console line: the text parsed for the player (who joins first). */
    private List<String> parse(String player, String text) {
        return run(player, "console papi parse " + player + " " + text);
    }

    /** A places 4 diamond blocks (300 each) and staff S recalculates every island. */
    private void valueAlpha1200() {
        run("A place 1 113 5 DIAMOND_BLOCK", "A place 2 113 5 DIAMOND_BLOCK", "A place 3 113 5 DIAMOND_BLOCK", "A place 4 113 5 DIAMOND_BLOCK",
                "S op", "S /is override", "S /is top recalc", "tick 80");
    }

    @Test
    void islandTopNameAndValueByRank() {
        createAlpha();
        valueAlpha1200();
        assertSaid(parse("A", "%skyblock_island_top_1% %skyblock_island_value_1%"), "[console] Alpha 1,200");
        // An empty rank, a non-number and extra parts give "".
        assertSaid(parse("C", "[%skyblock_island_top_2%|%skyblock_island_top_x%|%skyblock_island_top_x_1%|%skyblock_island_value_2%]"),
                "[console] [|||]");
    }

    @Test
    void islandNameForms() {
        createAlpha();
        assertSaid(parse("A", "%skyblock_name% %skyblock_name_allcaps% [%skyblock_chat%]"), "[console] Alpha ALPHA [Alpha ]");
        assertSaid(parse("C", "%skyblock_name% %skyblock_name_allcaps% [%skyblock_chat%]"), "[console] Islandless ISLANDLESS []");
    }

    @Test
    void leaderRoleAndRank() {
        createAlphaWithB();
        assertSaid(parse("B", "%skyblock_leader% %skyblock_role% %skyblock_rank%"), "[console] A + #1");
        assertSaid(parse("C", "[%skyblock_leader%|%skyblock_role%|%skyblock_rank%]"), "[console] [||]");
    }

    @Test
    void membersLevelAndValue() {
        createAlphaWithB();
        valueAlpha1200();
        run("B quit");
        assertSaid(parse("A", "%skyblock_memberformat% %skyblock_memberstotal% %skyblock_onlinemembers% %skyblock_level% %skyblock_value%"),
                "[console] 1/2 2 1 0 1.2K");
        assertSaid(parse("C", "%skyblock_memberformat% %skyblock_memberstotal% %skyblock_onlinemembers% %skyblock_level% %skyblock_value%"),
                "[console] N/A 0 0 0 -");
        // 500 sheep killed on the island raise its level to 1.
        run(Collections.nCopies(500, "A hit sheep").toArray(String[]::new));
        assertSaid(parse("A", "%skyblock_level%"), "[console] 1");
    }

    @Test
    void upgradeLevelAndThreshold() {
        createAlpha();
        run("console is setUpgrade Alpha team_size 1");
        assertSaid(parse("A", "%skyblock_island_chest_level% %skyblock_team_size_level% %skyblock_island_size_multiplier% %skyblock_team_size_multiplier%"),
                "[console] 0 1 100 13");
        // An unknown identifier gives "".
        assertSaid(parse("A", "[%skyblock_team_size_levels%]"), "[console] []");
    }

    @Test
    void relationalColourBySharedIsland() {
        createAlphaWithB();
        run("C move 0 64 0", "D move 0 64 0");
        assertSaid(run("console papi parserel A B %rel_p_x%"), "[console] &a");
        assertSaid(run("console papi parserel A C %rel_p_x%"), "[console] &c");
        assertSaid(run("console papi parserel C D %rel_p_x%"), "[console] &a");
        // The non-relational form of the same expansion gives "".
        assertSaid(parse("A", "[%p_x%]"), "[console] []");
    }

    @Test
    void chatFormatTokens() {
        createAlpha();
        server.probe("org.syronex.galacticskyblock.ApiEventProbe", "format=[{skyblock_rank}|{skyblock_name}] <%1$s> %2$s");
        run("D /is create Beta", "tick 140", "C move 0 64 0");
        // Only the rank token is replaced: Alpha is #1, Beta is not ranked yet, C has no island.
        assertSaid(run("A say hi"), "[C] [1|{skyblock_name}] <A> hi");
        assertSaid(run("D say hi"), "[C] [1,000|{skyblock_name}] <D> hi");
        assertSaid(run("C say hi"), "[A] [|{skyblock_name}] <C> hi");
        server.probe("org.syronex.galacticskyblock.ApiEventProbe", "format=[{skyblock_name}] <%1$s> %2$s");
        assertSaid(run("A say hi"), "[C] [Alpha] <A> hi");
        assertSaid(run("C say hi"), "[A] [Islandless] <C> hi");
    }
}
