/*
 * Checks island membership commands: invite, invite list, deinvite, join with its roster, limit
 * and leader rules, leave, kick, leader transfer and the team screen. Each test scripts commands
 * and reads the tagged lines players receive; later run calls continue the same server state.
 * Members lines are compared as sets through assertMembers, since their order is not fixed. Some
 * tests restart with a config or upgrade value replaced to reach cases the defaults hide.
 */
package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Island membership: invite, invite list, deinvite, join, leave, kick, leader and the team GUI. */
class MembersTest extends IslandTest {

    /**
     * Prefix on island messages; the other member tests import it from here.
     */
    static final String IC = "ISLAND CORE \uFFFD ";

    /** The members line starting so holds exactly these players, in any order (the island keeps no order). */
    static void assertMembers(List<String> out, String start, String... members) {
        // A missing line becomes a placeholder ending in (missing), so the set comparison fails
        // with a readable message instead of throwing.
        String line = out.stream().filter(l -> l.startsWith(start)).findFirst().orElse(start + "(missing)");
        // Drops the final full stop and splits on a comma or the last "and": "***A, +B and *C."
        // gives [***A, +B, *C].
        List<String> said = List.of(line.substring(start.length()).replaceAll("\\.$", "").split(", | and "));
        // Set comparison ignores order and would also hide a repeated name.
        assertEquals(Set.of(members), Set.copyOf(said), line);
    }

    @Test
    void inviteAddsEachPlayerToTheRosterAndInvitesThem() {
        createAlpha();
        // Each invited player is added to the roster before being invited, and inviting oneself
        // reports that A is already a member.
        List<String> out = run("B move 0 64 0", "C move 0 64 0", "A /is invite B C", "A /is invite A");
        assertSaid(out, "[A] Roster » B has been added to your island roster!");
        assertSaid(out, "[A] Roster » C has been added to your island roster!");
        assertSaid(out, "[C] " + IC + "A invited you to the island Alpha.");
        assertSaid(out, "[C] " + IC + "Click here to join Alpha.");
        assertSaid(out, "[A] " + IC + "A invited B to join your island.");
        assertSaid(out, "[A] " + IC + "you is already a member of your island.");
        // A second invite to C is refused as a duplicate.
        assertSaid(run("A /is invite C"), "[A] " + IC + "C is already invited to your island.");
    }

    @Test
    void inviteListPagesTheInvitedPlayersForInvitersOnly() {
        createAlphaWithB();
        // listinvites shows the same list; B, a member without the invite permission, is refused.
        List<String> out = run("C move 0 64 0", "D move 0 64 0", "A /is invite C D", "A /is invitelist", "B /is listinvites");
        assertSaid(out, "[A] _____________.[ Invited Players 1/1 ]._____________");
        assertSaid(out, "[A] C");
        assertSaid(out, "[A] D");
        assertSaid(out, "[B] " + IC + "The island does not allow you to Invite Players.");
    }

    @Test
    void deinviteRevokesOneSeveralOrAllInvites() throws SQLException {
        createAlpha();
        // Five invites are followed by one deinvite, and only C is told.
        List<String> out = run("C move 0 64 0", "D move 0 64 0", "E move 0 64 0", "F move 0 64 0", "G move 0 64 0", "A /is invite C D E F G",
                "A /is deinvite C");
        assertSaid(out, "[C] " + IC + "A revoked your invitation to Alpha.");
        assertSaid(out, "[A] " + IC + "A revoked C's invitation.");
        assertNotSaid(out, "[D] " + IC + "A revoked your invitation to Alpha.");
        // Several names at once each get their own revocation, and the island's log entries must
        // include both.
        out = run("A /is deinvite D F");
        assertSaid(out, "[A] " + IC + "A revoked D's invitation.");
        assertSaid(out, "[A] " + IC + "A revoked F's invitation.");
        List<String> logs = islandLogs();
        assertTrue(logs.containsAll(List.of("A deinvited D from the island.", "A deinvited F from the island.")), logs::toString);

        // uninvite all revokes the remaining two, E and G, with one summary line instead of a line
        // per player.
        out = run("A /is uninvite all", "A /is invitelist");
        assertSaid(out, "[E] " + IC + "A revoked your invitation to Alpha.");
        assertSaid(out, "[A] " + IC + "A revoked all 2 pending invitations from your island.");
        assertNotSaid(out, "[A] " + IC + "A revoked E's invitation.");
        assertSaid(out, "[A] Sorry, no pages available.");
        // With no invites left, deinvite all reports that nobody is invited.
        assertSaid(run("A /is deinvite all"), "[A] " + IC + "No one is currently invited to your island.");
    }

    @Test
    void joinPutsARosteredPlayerOnTheIsland() {
        // createAlphaWithB's own output already shows B joining.
        List<String> out = createAlphaWithB();
        assertSaid(out, "[A] " + IC + "B joined your island.");
        assertSaid(out, "[B] " + IC + "You successfully joined Alpha.");
        // C is not on the roster, Nope names no island, and B is already a member.
        out = run("B /is who", "C /is join Alpha", "C /is join Nope", "B /is join Alpha");
        assertMembers(out, "[B] Members Online (2): ", "***A", "+B");
        assertSaid(out, "[C] " + IC + "You are required to /is roster add C before you can invite!");
        assertSaid(out, "[C] " + IC + "The island you specified could not be found.");
        assertSaid(out, "[B] " + IC + "you are already a member of your island.");

        // With autoRotate switched off, the rostered D still joins, and C is still refused for
        // being off the roster.
        restartWith("galacticskyblock_conf", "\"autoRotate\": true", "\"autoRotate\": false");
        out = run("D move 0 64 0", "A /is roster add D", "D /is join Alpha", "C /is join Alpha");
        assertSaid(out, "[D] " + IC + "You successfully joined Alpha.");
        assertSaid(out, "[C] " + IC + "You are required to /is roster add C before you can invite!");
    }

    @Test
    void joinOfAFullIslandRotatesAnOfflineMemberOtherThanTheLeaderOut() {
        createAlphaWithB();
        // The member threshold drops from 10 to 2, so Alpha with A and B is full.
        restartWith("galacticskyblock_upgrades", "\"threshold\": 10\n", "\"threshold\": 2\n");
        // With only the leader A offline, C is refused, because the leader is never rotated out.
        List<String> out = run("B move 0 64 0", "C move 0 64 0", "A /is roster add C", "A quit", "C /is join Alpha");
        assertSaid(out, "[C] " + IC + "The island Alpha is at the limit of 2 members, so you cannot join.");
        // With B offline too, B is rotated out for C, so the only online member is C, shown as +C.
        out = run("B quit", "C /is join Alpha", "console is who Alpha");
        assertSaid(out, "[C] " + IC + "You successfully joined Alpha.");
        assertSaid(out, "[console] Members Online (1): +C.");
    }

    @Test
    void joinInInviteModeGivesAMovedPlayerTheirOwnRosterRank() {
        createAlpha();
        // B gets the Officer roster rank before the restart switches the roster off.
        run("B move 0 64 0", "A /is roster add B officer");
        restartWith("galacticskyblock_conf", "\"rosterEnabled\": true", "\"rosterEnabled\": false");
        // A, holding the join-others permission, moves the invited B onto Alpha, and B keeps the
        // Officer rank from the roster, shown as *B.
        List<String> out = run("B move 0 64 0", "A perm galacticskyblock.join.others", "A /is invite B", "A /is join Alpha B", "console is who Alpha");
        assertSaid(out, "[B] " + IC + "A moved you into the island Alpha.");
        assertMembers(out, "[console] Members Online (2): ", "***A", "*B");
    }

    @Test
    void joinOfALeaderWithMembersIsRefusedAndLeavesTheirIslandAsItWas() {
        createAlpha();
        run("D /is create Beta", "tick 140", "E move 0 64 0", "D /is invite E", "E /is join Beta", "A /is roster add D");
        // D leads Beta with member E, so D's join is refused and Beta keeps D as leader and E as
        // member; E is not on Alpha's roster.
        List<String> out = run("D /is join Alpha", "E /is join Alpha", "console is who Beta");
        assertSaid(out, "[D] " + IC + "You must give the leader role to someone else first.");
        assertSaid(out, "[E] " + IC + "You are required to /is roster add E before you can invite!");
        assertNotSaid(out, "[D] " + IC + "You successfully joined Alpha.");
        assertNotSaid(out, "[A] " + IC + "D joined your island.");
        assertMembers(out, "[console] Members Online (2): ", "***D", "+E");
    }

    @Test
    void leaveTakesAMemberOffTheIslandButNotTheLeader() {
        createAlphaWithB();
        // B leaves and has no island left, while A, as leader, is told to disband instead.
        List<String> out = run("B /is leave", "B /is who", "A /is leave");
        assertSaid(out, "[A] " + IC + "B has left your island.");
        assertSaid(out, "[B] " + IC + "You are not in an island and did not specify an island to show information for.");
        assertSaid(out, "[A] " + IC + "As the island leader, you cannot leave. However you can /is disband.");
    }

    @Test
    void kickRemovesALowerMemberOnly() {
        createAlphaWithB();
        // A self-kick, kicking the leader and kicking with no island are each refused; A then
        // kicks B, leaving only A.
        List<String> out = run("A /is kick A", "B /is kick A", "C /is kick A", "A /is kick B", "console is who Alpha");
        assertSaid(out, "[A] " + IC + "You cannot kick yourself.");
        assertSaid(out, "[B] " + IC + "You cannot kick the island leader.");
        assertSaid(out, "[C] " + IC + "You must be in an island to kick a player from your team.");
        assertSaid(out, "[A] " + IC + "A kicked B from the island.");
        assertSaid(out, "[B] " + IC + "A kicked you from Alpha!");
        assertSaid(out, "[console] Members Online (1): ***A.");
    }

    @Test
    void leaderHandsTheIslandToAColeader() {
        createAlphaWithB();
        // B, a member, cannot transfer, and B is not a coleader yet, so A cannot hand the island
        // over.
        List<String> out = run("B /is leader A", "A /is leader B");
        assertSaid(out, "[B] " + IC + "You must be Leader or higher to Transfer ownership of your tem.");
        assertSaid(out, "[A] " + IC + "The target is not a co-leader of your island.");
        // Two promotion clicks make B Coleader; after the transfer B leads and A drops to
        // Coleader, shown as **A.
        out = run("A /is team", "A click 10", "A click 10", "A /is leader B", "A /is who");
        assertSaid(out, "[B] " + IC + "A has promoted B to leader of your island.");
        assertMembers(out, "[A] Members Online (2): ", "***B", "**A");
    }

    @Test
    void teamGuiPromotesDemotesAndKicksLowerMembers() {
        createAlphaWithB();
        // The team screen lists heads from slot 9; A's own head offers no actions, while B's
        // offers promote and kick.
        List<String> out = run("A /is members");
        assertSaid(out, "[A] opens \"Island Team\" (45)");
        assertSaid(out, "[A]   9: SKULL_ITEM x1 \"A\" | Last online: now | Current rank: Leader |  ");
        assertSaid(out, "[A]   10: SKULL_ITEM x1 \"B\" | Last online: now | Current rank: Member |   | Left-click to promote to Officer | Shift-click to kick from the island.");
        // Left clicks promote Member to Officer and then to Coleader, and a right click demotes
        // back to Officer.
        out = run("A click 10", "A click 10", "A click 10 right");
        assertSaid(out, "[B] " + IC + "A has just promoted B to Officer.");
        assertSaid(out, "[B] " + IC + "A has just promoted B to Coleader.");
        assertSaid(out, "[B] " + IC + "A has just demoted B to Officer.");

        // B, now Officer, cannot kick the leader with a shift-click.
        out = run("B /is team", "B click 9", "B click 9 shift");
        assertSaid(out, "[B]   9: SKULL_ITEM x1 \"A\" | Last online: now | Current rank: Leader |  ");
        assertNotSaid(out, "[A] " + IC + "B kicked A from the island.");
        // A's shift-click on B kicks B, leaving only A.
        out = run("A /is team", "A click 10 shift", "console is who Alpha");
        assertSaid(out, "[B] " + IC + "A kicked you from Alpha!");
        assertSaid(out, "[console] Members Online (1): ***A.");
        // Naming an unknown island for the team screen is refused.
        assertSaid(run("A /is team Zzz"), "[A] " + IC + "The island you specified could not be found.");
    }
}
