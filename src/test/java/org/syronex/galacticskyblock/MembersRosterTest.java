/*
 * Checks the roster commands and screens, the staff roster, invsee, strikes and alts, mostly on an
 * island led by A with B as a member. Each test scripts commands and clicks, then matches the
 * lines and screen listings players receive. Roster screen clicks spend the island's roster kicks,
 * which start at 5 and can be set from the console or by an op. The strike test restarts with
 * striking switched on and reads the island's saved JSON file to see that the reason was stored.
 */
package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.syronex.galacticskyblock.MembersTest.IC;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The island roster and its GUIs, the staff roster, alts, invsee and strikes. */
class MembersRosterTest extends IslandTest {

    /**
     * Shared start of B's head item in the roster screens; tests append the kicks remaining and
     * the trailing note lore.
     */
    private static final String B_HEAD = "SKULL_ITEM x1 \"B\" | Joins as: a Member in your island | Click to kick from roster |   | Roster kicks remaining: ";

    @Test
    void rosterAddSetsTheRankAPlayerJoinsWith() {
        createAlpha();
        // The first add gives D the Officer join rank, the second is a duplicate, and adding C as
        // leader is refused, so the setrank for C finds no entry. D then joins and shows as *D.
        List<String> out = run("D move 0 64 0", "C move 0 64 0", "A /is roster add D officer", "A /is roster add D", "A /is roster add C leader",
                "A /is roster setrank C officer", "D /is join Alpha", "D /is who");
        assertSaid(out, "[A] Roster » D has been added to your island roster!");
        assertSaid(out, "[A] Roster » This player is already in your roster!");
        assertSaid(out, "[A] That is not a valid default rank.");
        assertSaid(out, "[A] Roster » This player is not in your roster!");
        assertSaidPart(out, "*D");
        // Setting D's rank to Coleader is told to D; the 54-slot roster screen lists D in slot 10
        // with the default 5 kicks.
        out = run("A /is roster setrank D coleader", "A /is roster list");
        assertSaid(out, "[D] D now has their default join rank set to Coleader.");
        assertSaid(out, "[A] opens \"Island Roster\" (54)");
        assertSaid(out, "[A]   10: SKULL_ITEM x1 \"D\" | Joins as: a Coleader in your island | Click to kick from roster |   | Roster kicks remaining: 5 |   | Note: If this player is currently | in the island, you must also have | the kick perm so they can be kicked | as well");
    }

    @Test
    void rosterSetkicksSetsTheKicksLeft() {
        createAlpha();
        // The console and an opped player can both set the kicks left, and a negative count is
        // refused. The later roster screen shows the last value, 2.
        List<String> out = run("console is roster setkicks 3 Alpha", "console is roster setkicks -1 Alpha", "S op", "S /is roster setkicks 2 Alpha");
        assertSaid(out, "[console] Alpha now has 3 roster kicks remaining.");
        assertSaid(out, "[console] You can not set a island's roster kicks negative.");
        assertSaid(out, "[S] Alpha now has 2 roster kicks remaining.");
        assertSaidPart(run("B move 0 64 0", "A /is roster add B", "A /is roster"), "| Roster kicks remaining: 2 |");
    }

    @Test
    void rosterGuiClickRemovesThePlayerAndKicksAMember() {
        createAlphaWithB();
        // Clicking B's head removes B from the roster and, B being a member, also kicks B from the
        // island, spending one kick: 5 becomes 4.
        List<String> out = run("A world world", "A /is roster", "A click 10");
        assertSaid(out, "[A]   10: " + B_HEAD + "5 |   | Note: If this player is currently | in the island, you must also have | the kick perm so they can be kicked | as well");
        assertSaid(out, "[B] " + IC + "A kicked you from Alpha!");
        assertSaid(out, "[A] Roster » B has been removed from your island roster!");
        assertSaidPart(run("C move 0 64 0", "A /is roster add C", "A /is roster"), "| Roster kicks remaining: 4 |");
        // B is no longer on the roster, so B cannot rejoin.
        assertSaid(run("B /is join Alpha"), "[B] " + IC + "You are required to /is roster add B before you can invite!");
    }

    @Test
    void rosterGuiRefusesTheClickerThemselvesAndSpentKicks() {
        createAlphaWithB();
        // With kicks set to 0 and A added to the roster, the two clicks hit A's own head and B's:
        // one is refused as a self-kick and the other for lack of kicks, so B stays.
        List<String> out = run("console is roster setkicks 0 Alpha", "A /is roster add A", "A /is roster", "A click 10", "A click 11");
        assertSaid(out, "[A] You can not kick yourself!");
        assertSaid(out, "[A] Roster » Not enough roster kicks remaining.");
        assertNotSaid(out, "[B] " + IC + "A kicked you from Alpha!");
    }

    @Test
    void staffRosterLetsStaffRemoveAnyIslandsEntry() {
        createAlphaWithB();
        // Opped S opens Alpha's roster and removes B. An unknown island, a player without the
        // staff permission and the console are each refused.
        List<String> out = run("S op", "S /is staffroster Alpha", "S click 10", "S /is staffroster Zzz", "C /is staffroster Alpha", "console is staffroster Alpha");
        assertSaid(out, "[S]   10: " + B_HEAD + "5 |   | Note: If this player is currently | in the island, you must also have | the kick perm so they can be kicked | as well");
        assertSaid(out, "[S] Roster » B has been removed from your island roster!");
        assertSaid(out, "[S] " + IC + "The island you specified could not be found.");
        assertSaid(out, "[C] You don't have permission to Staff roster remove command.");
        assertSaid(out, "[console] This command can only be used by ingame players.");
        // B has been taken off the island as well, not just the roster.
        assertSaid(run("B /is who"), "[B] " + IC + "You are not in an island and did not specify an island to show information for.");
    }

    @Test
    void invseeShowsAnOnlineTeammatesInventory() {
        createAlphaWithB();
        // B's inventory appears in a 54-slot screen, items in slot order with a hunger item in
        // slot 46, and the invsee of C is refused.
        List<String> out = run("C move 0 64 0", "B give DIAMOND 5", "B give DIRT 64", "A /is invsee B", "A click 0", "A click 54", "A /is invsee C");
        assertSaid(out, "[A] opens \"B's Inventory\" (54)");
        assertSaid(out, "[A]   0: DIAMOND x5");
        assertSaid(out, "[A]   1: DIRT x64");
        assertSaid(out, "[A]   46: COOKED_BEEF x1 \"Player Hunger\" | ------------------------ |  \uFFFD Saturation: 20/20 | ------------------------");
        assertSaid(out, "[A] Opening B inventory...");
        assertSaid(out, "[A] You can not use this command while in this Island!");
        // The view is read-only: taking slot 0 and putting it down in A's own slot below moved no diamonds to A.
        assertNotSaidPart(run("A /is invsee A"), "DIAMOND x");
        // Once B quits, invsee needs B online and is refused.
        assertSaid(run("B quit", "A /is invsee B"), "[A] Player must be online to view their inventory!");
    }

    @Test
    void strikeIsStoredOnlyWhenStrikingIsOn() throws IOException {
        createAlpha();
        // The config had striking off, so the first strike prints no confirmation.
        assertNotSaid(run("console is strike Alpha xray"), "[console] " + IC + "You have just striked Alpha for xray. It can be viewed from the /is top list.");
        restartWith("galacticskyblock_conf", "\"islandStriking\": false", "\"islandStriking\": true");

        // The strike names the player A and lands on A's island, Alpha; tick 1 runs before the
        // island's JSON file is read for the reason text.
        List<String> out = run("console is strike A duping items", "tick 1");
        assertSaid(out, "[console] " + IC + "You have just striked Alpha for duping items. It can be viewed from the /is top list.");
        Path island = folder.resolve("mstore/galacticskyblock_islands/skyblock_world;0;0.json");
        assertTrue(Files.readString(island).contains("duping items"));
        // C has no island, so a strike by C's name finds none.
        assertSaid(run("C move 0 64 0", "console is strike C xray"), "[console] " + IC + "The island you specified could not be found.");
    }

    @Test
    void altsJoinAsAltByInviteOrWhenOpen() {
        createAlphaWithB();
        // Alt invites refuse duplicates and players already on an island, and both alt and alts
        // work as the command. D, not invited, is refused; B must leave Alpha first; C joins and
        // shows on Alpha.
        List<String> out = run("C move 0 64 0", "D move 0 64 0", "A /is alts invite C", "A /is alt invite C", "A /is alts invite B", "A /is alts invitelist",
                "D /is alts join Alpha", "B /is alts join Alpha", "C /is alts join Alpha", "C /is who");
        assertSaid(out, "[B] " + IC + "A has just invited C to your island as an alt.");
        assertSaid(out, "[A] " + IC + "You cannot invite this player to become an alt as they're already invited.");
        assertSaid(out, "[A] " + IC + "You cannot invite this player to become an alt as they're already in an island.");
        assertSaid(out, "[A] _______________.[ Invited Alts 1/1 ]._______________");
        assertSaid(out, "[D] " + IC + "You cannot join that island as an alt as you haven't been invited.");
        assertSaid(out, "[B] " + IC + "you must leave your current island first.");
        assertSaid(out, "[A] " + IC + "C joined your island.");
        assertSaid(out, "[C] " + IC + "You successfully joined Alpha.");
        assertSaid(out, "[C] ---------- Alpha (#1) ----------");

        // A second deinvite of E is refused. Opening alts lets the uninvited D join, and then they
        // are closed again.
        out = run("E move 0 64 0", "A /is alts invite E", "A /is alts deinvite E", "A /is alts deinvite E", "A /is alts open", "D /is alts join Alpha", "A /is alts close");
        assertSaid(out, "[A] " + IC + "A has just deinvited E from your island as an alt.");
        assertSaid(out, "[A] " + IC + "This player is not currently invited to your island.");
        assertSaid(out, "[B] " + IC + "A has marked your island alts as opened.");
        assertSaid(out, "[D] " + IC + "You successfully joined Alpha.");
        assertSaid(out, "[B] " + IC + "A have marked your island alts as closed.");
        // An alt who left and joins again as a member is listed with the members.
        assertSaidPart(run("C /is leave", "A /is invite C", "C /is join Alpha", "console is who Alpha"), "[console] Members Online (3): ");
    }
}
