/*
 * Each test builds islands with IslandTest's helpers and run commands and registers ApiEventProbe
 * through listen. It then checks the console lines the probe prints and, where an event was
 * cancelled or changed, the state afterwards through papi placeholders and /is who. Tests that
 * check what creating Alpha fires listen first; the others listen after it, so the lines checked
 * come from later commands.
 */
package org.syronex.galacticskyblock;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Island events as another plug-in receives them (ApiEventProbe prints them and cancels the named ones). */
class ApiEventTest extends IslandTest {

    /** Registers a listener standing for another plug-in; the arguments name the events it cancels and its other actions. */
    private void listen(String... args) {
        server.probe("org.syronex.galacticskyblock.ApiEventProbe", args);
    }

    /** Staff S recalculates every island (/is top recalc, one value calculation per island). */
    private List<String> recalculate() {
        // S is made op and put in override before recalculating; 80 ticks pass so the calculation
        // ends before who Alpha prints the Island Value line.
        return run("S op", "S /is override", "S /is top recalc", "tick 80", "console is who Alpha");
    }

    @Test
    void newIslandEvent() {
        listen();
        assertSaid(createAlpha(), "[console] EV IslandNewEvent Alpha A true");
    }

    @Test
    void deleteEventsOnDisband() {
        createAlpha();
        listen();
        List<String> out = run("A /is disband", "A /is disband");
        assertSaid(out, "[console] EV IslandPreDeleteEvent Alpha A");
        assertSaid(out, "[console] EV IslandDeleteEvent Alpha A 0");
        // who then finds A without an island, so the disband went through after the listener saw
        // both events.
        assertSaid(run("A /is who"), "[A] ISLAND CORE \uFFFD You are not in an island and did not specify an island to show information for.");
    }

    @Test
    void deleteEventsHaveNoPlayerWhenNoLeaderIsLeft() {
        createAlpha();
        run("D /is create Beta", "tick 140", "D op", "D /is override");
        listen();
        List<String> out = run("D /is kick A");
        // Kicking A, the only member, deletes Alpha with no leader left, so the events hold no
        // player UUID and the probe prints null.
        assertSaid(out, "[console] EV IslandPreDeleteEvent Alpha null");
        assertSaid(out, "[console] EV IslandDeleteEvent Alpha null 0");
    }

    @Test
    void enterAndExitEvents() {
        createAlpha();
        listen();
        List<String> out = run("C move 0 64 0", "console tp C A", "C tp 301 100 0", "C move 299 100 0");
        assertSaid(out, "[C] ISLAND CORE \uFFFD You are now entering Alpha's Island.");
        // The enter event reports the point moved to, x 299, after C started at x 301.
        assertSaid(out, "[console] EV IslandEnterEvent Alpha C 299");
        out = run("C move 40 100 0", "C move 305 100 0");
        // The exit event reports x 40, the point left from, and C then ends at world 0 64 0.
        assertSaid(out, "[console] EV IslandExitEvent Alpha C 40");
        assertSaid(out, "[C] at world 0 64 0");
    }

    @Test
    void descriptionChangeEvent() {
        createAlpha();
        listen();
        // The old description is the text shown before any was set.
        assertSaid(run("A /is desc Best isle"), "[console] EV IslandDescriptionChangeEvent Alpha A No description has been set. -> Best isle");
    }

    @Test
    void postLevelEvent() {
        createAlpha();
        listen();
        run("A place 1 113 5 DIAMOND_BLOCK");
        List<String> out = recalculate();
        // The level event carries no player and reports 300, the worth of the single diamond
        // block.
        assertSaid(out, "[console] EV IslandPostLevelEvent Alpha null 300");
        assertSaid(out, "[console] Island Value: 300");
    }

    @Test
    void spawnerValueEventChangesTheValue() {
        createAlpha();
        listen("double");
        run("A place 1 113 5 MOB_SPAWNER");
        List<String> out = recalculate();
        assertSaid(out, "[console] EV IslandValueSpawnerEvent Alpha null PIG 1");
        // The spawner's value of 1 is printed before the probe doubles it, and the island then
        // counts 2.
        assertSaid(out, "[console] Island Value: 2");
    }

    @Test
    void spawnerValueBelowOneCountsNothing() {
        createAlpha();
        listen("negate");
        run("A place 1 113 5 MOB_SPAWNER", "A place 2 113 5 DIAMOND_BLOCK");
        // Negating makes the spawner worth -1, which adds nothing, so only the diamond block's 300
        // counts.
        assertSaid(recalculate(), "[console] Island Value: 300");
    }

    @Test
    void joinLeaveAndHomeTeleportEvents() {
        listen();
        // Creating Alpha teleports A home, which fires the pre-teleport event with reason HOME.
        assertSaid(createAlpha(), "[console] EV IslandPreTeleportEvent Alpha A HOME");
        List<String> out = run("B move 0 64 0", "A /is invite B", "B /is join Alpha");
        assertSaid(out, "[console] EV EventIslandMembershipChange Alpha B JOIN");
        assertSaid(out, "[console] EV IslandJoinEvent Alpha B false");
        // Joining through alts marks the join event as an alt join.
        assertSaid(run("C move 0 64 0", "A /is alts invite C", "C /is alts join Alpha"), "[console] EV IslandJoinEvent Alpha C true");
        assertSaid(run("B /is leave"), "[console] EV IslandLeaveEvent Alpha B");
        assertSaid(run("console papi parse B %skyblock_name%"), "[console] Islandless");
    }

    @Test
    void cancelledJoinsLeaveThePlayerIslandless() {
        createAlpha();
        listen("IslandJoinEvent");
        run("B move 0 64 0", "C move 0 64 0", "A /is invite B", "B /is join Alpha", "A /is alts invite C", "C /is alts join Alpha");
        assertSaid(run("console papi parse B %skyblock_name%"), "[console] Islandless");
        assertSaid(run("console papi parse C %skyblock_name%"), "[console] Islandless");
        // Neither cancelled join added a member, so who lists only A.
        assertSaid(run("console is who Alpha"), "[console] Members Online (1): ***A.");
    }

    @Test
    void cancelledJoinKeepsTheOldIsland() {
        createAlpha();
        run("D /is create Beta", "tick 140", "E move 0 64 0", "D /is invite E", "E /is join Beta", "A /is roster add E");
        listen("IslandJoinEvent");
        // E, a Beta member on Alpha's roster, tries to join Alpha; the cancelled join keeps E on
        // Beta.
        run("E /is join Alpha");
        assertSaid(run("console papi parse E %skyblock_name%"), "[console] Beta");
    }

    @Test
    void cancelledMembershipChangeStopsTheJoinBeforeAnnouncing() {
        createAlpha();
        listen("EventIslandMembershipChange");
        List<String> out = run("B move 0 64 0", "A /is invite B", "B /is join Alpha");
        // Cancelling the membership change stops the join before the success message is sent.
        assertNotSaid(out, "[B] ISLAND CORE \uFFFD You successfully joined Alpha.");
        assertSaid(run("console papi parse B %skyblock_name%"), "[console] Islandless");

        // The restart loads the upgrades file with threshold 10 changed to 2, and the probe is
        // registered again only after B has joined and quit.
        restartWith("galacticskyblock_upgrades", "\"threshold\": 10\n", "\"threshold\": 2\n");
        run("B move 0 64 0", "C move 0 64 0", "A /is invite B C", "B /is join Alpha", "B quit");
        listen("EventIslandMembershipChange");
        run("C /is join Alpha");
        // C's cancelled join leaves Alpha with A and B, a total of 2.
        assertSaid(run("console papi parse A %skyblock_memberstotal%"), "[console] 2");
    }

    @Test
    void cancelledLeaveKeepsTheMember() {
        createAlphaWithB();
        listen("IslandLeaveEvent");
        // The leave event is still printed, but cancelling it keeps B as a member.
        assertSaid(run("B /is leave"), "[console] EV IslandLeaveEvent Alpha B");
        assertSaid(run("console papi parse B %skyblock_name% %skyblock_memberstotal%"), "[console] Alpha 2");
        assertSaidPart(run("console is who Alpha"), "[console] Members Online (2): ");
    }

    @Test
    void cancelledHomeTeleportKeepsThePlayerWhereHeIs() {
        listen("IslandPreTeleportEvent");
        // With the home teleport cancelled, A never reaches the home point yet still has Alpha as
        // island.
        assertNotSaid(createAlpha(), "[A] at skyblock_world 0 113 2");
        assertSaid(run("console papi parse A %skyblock_name%"), "[console] Alpha");
    }

    @Test
    void relocatedHomeTeleportEndsAtTheNewPlace() {
        listen("relocate");
        List<String> out = createAlpha();
        // The probe moves the home point 10 up, from 113 to 123, and A arrives there instead.
        assertSaid(out, "[A] at skyblock_world 0 123 2");
        assertNotSaid(out, "[A] at skyblock_world 0 113 2");
    }
}
