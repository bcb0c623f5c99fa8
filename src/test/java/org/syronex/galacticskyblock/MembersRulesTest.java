/*
 * Checks rules shared by several member commands: how a player's role on an island decides what
 * they may do, how rank arguments are matched, and the order of /is list. Each test builds its
 * islands with commands, using tick 140 to let a queued creation finish, and checks the lines
 * players receive.
 */
package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Rules the member commands rest on: a player's relation to an island, rank names, and the island list order. */
class MembersRulesTest extends IslandTest {

    @Test
    void relationToAnIslandIsTheRoleThereElseOutsider() {
        createAlphaWithB();
        // A and D are added to Alpha's roster, though D leads Beta and so is not a member of
        // Alpha; B, a plain member, may not yet edit the roster.
        run("D /is create Beta", "tick 140", "C move 0 64 0", "A /is roster add A", "A /is roster add D");
        assertSaid(run("B /is roster add C"), "[B] Your island does not allow you to modify the roster.");

        // Two clicks on B in the team screen promote B to Coleader, who can then add to and kick
        // from the roster.
        run("A /is team", "A click 10", "A click 10");
        List<String> out = run("B /is roster add C", "B /is roster");
        assertSaid(out, "[A] Roster » C has been added to your island roster!");
        assertSaidPart(out, "[B]   12: SKULL_ITEM x1 \"D (not member)\"");
        // The entry in slot 11 outranks B and is refused, while D, an outsider to Alpha, is
        // removed.
        out = run("B click 11", "B click 12");
        assertSaid(out, "[B] You can not kick someone of a higher rank than you!");
        assertSaid(out, "[B] Roster » D has been removed from your island roster!");
    }

    @Test
    void rankArgumentsTakeAnyNameOfTheRankInAnyCase() {
        createAlpha();
        // MODERATOR is accepted in capitals, owner names a rank refused as a default, and nope
        // matches no rank.
        List<String> out = run("C move 0 64 0", "A /is roster add C MODERATOR", "A /is roster setrank C owner", "A /is roster setrank C nope", "A /is roster setrank C coleader");
        assertSaid(out, "[A] Roster » C has been added to your island roster!");
        assertSaid(out, "[A] That is not a valid default rank.");
        assertSaid(out, "[A] No rank matching \"nope\".");
        assertSaid(out, "[A] C now has their default join rank set to Coleader.");
        run("C /is join Alpha", "D move 0 64 0", "A /is roster add D moderator", "D /is join Alpha");
        MembersTest.assertMembers(run("D /is who"), "[D] Members Online (3): ", "***A", "**C", "*D");
    }

    @Test
    void islandListPutsIslandlessFirstThenMostOnlineThenMostMembersThenName() {
        run("D /is create Beta", "tick 140");
        createAlpha();
        // C has no island, so Islandless comes first; Alpha and Beta tie on online and members, so
        // they go by name.
        assertInOrder(run("C move 0 64 0", "A /is list", "tick 1"), "[A] Islandless 1 online", "[A] Alpha 1/1 online", "[A] Beta 1/1 online");
        // With E offline on Beta, Beta has more members at the same online count and moves ahead
        // of Alpha.
        assertInOrder(run("E move 0 64 0", "D /is invite E", "E /is join Beta", "E quit", "A /is list", "tick 1"),
                "[A] Beta 1/2 online", "[A] Alpha 1/1 online");
        // B joining gives Alpha two online, which puts it ahead of Beta's one.
        assertInOrder(run("B move 0 64 0", "A /is invite B", "B /is join Alpha", "console is list", "tick 1"),
                "[console] Islandless 1 online", "[console] Alpha 2/2 online", "[console] Beta 1/2 online");
    }

    /**
     * Keeps only the expected lines, in output order, and requires them to equal the expected
     * list, so a missing line, a duplicate or a wrong order fails; the full output becomes the
     * failure message.
     */
    private static void assertInOrder(List<String> out, String... lines) {
        assertEquals(List.of(lines), out.stream().filter(List.of(lines)::contains).toList(), () -> String.join("\n", out));
    }
}
