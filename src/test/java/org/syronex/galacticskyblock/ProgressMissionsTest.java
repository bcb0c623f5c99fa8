/*
 * Drives island missions through scripted player, console and tick commands, then checks the chat
 * lines and GUI dumps they produce. It covers setting and resetting a mission by permission, an
 * Officer spinning one in the GUI while another member waits, the Mobs mission counting only
 * hostile kills, and a mission that runs out on its timer. Two tests edit
 * galacticskyblock_missions through restartWith between runs, and they rely on the island's
 * mission and its progress surviving that restart.
 */
package org.syronex.galacticskyblock;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Missions: /is mission set|reset, the GUI spin, the Mobs counter and the mission timer. */
class ProgressMissionsTest extends IslandTest {

    static final String P = "ISLAND CORE \uFFFD ";

    @Test
    void setAndResetMission() {
        createAlpha();
        // Both permission nodes are granted first. The script then tries an unknown name, sets
        // Mobs, and resets twice, so the second reset finds nothing left to reset.
        List<String> out = run("A perm galacticskyblock.mission.set", "A perm galacticskyblock.mission.reset",
                "A /is mission set Alpha Foo", "A /is mission set Alpha Mobs", "A /is mission reset", "A /is mission reset");
        assertSaid(out, "[A] " + P + "This is an Invalid mission name!");
        assertSaid(out, "[A] " + P + "You have successfully set the mission Mobs!");
        assertSaid(out, "[A] " + P + "You have successfully reset this islands mission!");
        assertSaid(out, "[A] " + P + "This island has no missions to reset.");
    }

    @Test
    void spinAssignsMissionAndClosesOtherMembersGui() {
        withOfficerB();
        // B has the GUI open when A spins with slot 13, so B gets the begun-spinning notice. B's
        // reopen during the spin gets the wait line, and 75 ticks let the spin finish and announce
        // Mobs.
        List<String> out = run("B /is mission", "A /is mission", "A click 13", "B /is mission", "tick 75");
        assertSaid(out, "[B] A has begun spinning a new mission... Please check back soon.");
        assertSaid(out, "[B] Someone is currently spinning a new mission... Please wait...");
        assertSaid(out, "[B] The Mobs mission is now active! You have 3 hours to complete it.");
        assertSaidPart(run("A /is mission"), "\"Kill Hostile Mobs\"");
    }

    @Test
    void mobsMissionCountsHostileKillsAndPaysOnCompletion() throws IOException {
        createAlpha();
        // Only the blaze counts, because a sheep is not hostile, so the GUI shows 1 of the 5,000
        // requirement.
        List<String> out = run("A perm galacticskyblock.mission.set", "A /is mission set Alpha Mobs", "A hit blaze", "A hit sheep", "A /is mission");
        assertSaidPart(out, "Complete: 1/5,000");

        // The requirement drops to 3 and the stored count of 1 is kept. The skeleton and creeper
        // then bring it to 3, which completes the mission, pays out and puts the spinner back in
        // slot 13.
        restartWith("galacticskyblock_missions", "\"missionRequirementComplete\": 5000.0", "\"missionRequirementComplete\": 3.0");
        out = run("A hit skeleton", "A hit creeper", "A /is mission");
        assertSaid(out, "[A] Congratulations! Your island has completed the Mobs mission and has been rewarded 5,000 credits.");
        assertSaidPart(out, "13: WATCH x1 \"Mission Spinner\"");
    }

    @Test
    void expiredMissionEndsAndClosesMissionGuis() throws IOException {
        withOfficerB();
        run("A perm galacticskyblock.mission.set", "A /is mission set Alpha Mobs");

        restartWith("galacticskyblock_missions", "\"missionTimerHours\": 10800000", "\"missionTimerHours\": 1");
        // Both A and B have the mission GUI open when the shortened timer runs out. B joins first
        // with the move line.
        run("A /is mission", "B move 0 64 0", "B /is mission");
        List<String> out = run("tick 40");
        assertSaid(out, "[A] " + P + "Your island was unable to complete the current mission. Better luck next time!");
        assertSaid(out, "[B] " + P + "Your island was unable to complete the current mission. Better luck next time!");
        // B's mission GUI was closed, so A's new spin does not need to close it.
        assertNotSaid(run("A /is mission", "A click 13"), "[B] A has begun spinning a new mission... Please check back soon.");
    }

    /** Alpha with B as a Member, then A promotes B to Officer in the team GUI (missions need Officer). */
    private void withOfficerB() {
        createAlphaWithB();
        // Closing the GUI leaves A with no open inventory before the calling test's own script.
        run("A /is promote", "A click 10", "A close");
    }

}
