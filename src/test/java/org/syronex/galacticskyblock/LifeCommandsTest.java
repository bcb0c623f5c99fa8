/*
 * Plays through the everyday island commands on a fresh server for each test. It covers creating
 * an island through the creation queue and ticks, teleporting home and to warps after their
 * delays, renaming, describing, listing, locking, disbanding and viewing history. Each test checks
 * the exact lines sent to players and the console. Several tests restart the server, or grant
 * ranks and permission nodes with op and perm lines, to show what persists and who may act.
 * createAlpha and createAlphaWithB leave A as leader and B as a member.
 */
package org.syronex.galacticskyblock;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Island life and information commands: help, version, create, home, warps, disband, name, who, list, lock, history. */
class LifeCommandsTest extends IslandTest {

    /**
     * Prefix of the plugin's messages, concatenated so that each assertion compares a whole line.
     */
    private static final String IC = "ISLAND CORE \uFFFD ";

    @Test
    void helpListsSubcommandsAndHidesSecretOnesWithoutTheirRequirements() {
        // Pages 1 to 7 plus an unknown subcommand; the history entry must appear on none of them
        // without its permission node.
        List<String> out = run("A /is", "A /is help 2", "A /is help 3", "A /is help 4", "A /is help 5", "A /is help 6", "A /is help 7", "A /is foo");
        assertSaidPart(out, "[A] ________.[ Help for command \"island\" 1/");
        assertSaid(out, "[A] /island,is create,new <name> create a new team");
        assertSaidPart(out, "[A] No command matching \"foo\".");
        assertNotSaid(out, "[A] /island,is history,islandhistory <player> <page=1> View player previous actions for islands");

        // Granting galacticskyblock.history makes the hidden subcommand appear on the first help
        // page.
        out = run("S perm galacticskyblock.history", "S /is");
        assertSaid(out, "[S] /island,is history,islandhistory <player> <page=1> View player previous actions for islands");
    }

    @Test
    void versionNamesThePlugin() {
        // The leading minus removes the version node from D only, so C and the console can still
        // use the command.
        List<String> out = run("console is version", "C /is v", "D perm -galacticskyblock.version", "D /is v");
        assertSaid(out, "[console] GalacticSkyBlock version 1.0.0");
        assertSaid(out, "[C] GalacticSkyBlock version 1.0.0");
        assertSaid(out, "[D] You don't have permission to display plugin version.");
    }

    @Test
    void createPastesTheIslandWithTheStarterChestAndMakesTheCreatorLeader() {
        List<String> out = run("A /is create Alpha");
        // Creation is queued: the island only exists once tick 140 lets the queue run and paste
        // it.
        assertSaid(out, "[A] " + IC + "Your island is now 1 in the queue to be created...");
        // Interacting at 2 113 -2 opens the starter chest pasted beside the home at 0 113 2.
        out = run("tick 140", "A /is who", "A interact 2 113 -2");
        assertSaid(out, "[A] " + IC + "You should now:");
        assertSaid(out, "[A] at skyblock_world 0 113 2");
        assertSaid(out, "[A] ---------- Alpha (#1) ----------");
        assertSaid(out, "[A] Members Online (1): ***A.");
        assertSaid(out, "[A] opens \"Chest\" (27)");
        assertSaid(out, "[A]   0: ICE x2");
        assertSaid(out, "[A]   15: LEATHER_BOOTS x1");
    }

    @Test
    void createRefusesShortTakenQueuedAndCensoredNamesAndIslandOwners() {
        // ab is too short; Alpha is queued, so A's Beta waits on the queue; D's alpha clashes with
        // the queued Alpha despite the case, and kestrel is on the censor list.
        List<String> out = run("A /is create ab", "A /is create Alpha", "A /is create Beta", "D /is create alpha", "D /is create kestrel");
        assertSaid(out, "[A] The name must have at least 3 characters.");
        assertSaid(out, "[A] " + IC + "You are currently in the queue to create an island, you must wait for that to be completed before you can interact with other islands.");
        assertSaid(out, "[D] The name \"alpha\" is already in use.");
        assertSaid(out, "[D] This island name is on the censor list.");
        // Once the queue has run, A owns an island and must leave it before creating another.
        out = run("tick 140", "A /is create Gamma");
        assertSaid(out, "[A] " + IC + "You must leave your island first in order to do that.");
    }

    @Test
    void goTeleportsHomeAfterTheDelay() {
        createAlpha();
        // 90 ticks are too few and 20 more finish the teleport, so the delay lies between 91 and
        // 110 ticks.
        List<String> out = run("A move 30 113 2", "A /is go", "tick 90");
        assertNotSaid(out, "[A] at skyblock_world 0 113 2");
        assertSaid(run("tick 20"), "[A] at skyblock_world 0 113 2");
        // Flight on the home island comes one second after arriving, not while waiting elsewhere.
        assertSaid(run("A perm essentials.fly", "A tp 300 113 2", "A /is go", "tick 20", "A /is fly"), "[A] " + IC + "Island Fly has just been enabled.");
        run("A /is fly");
        assertSaid(run("tick 100", "A /is fly"), "[A] " + IC + "Island Fly has just been disabled.");
    }

    @Test
    void goRefusesTheIslandlessAndOutsiders() {
        createAlpha();
        // C has no island and Alpha does not let outsiders use its home; the 120 ticks confirm
        // that no teleport comes later.
        List<String> out = run("C /is go", "C /is go Alpha", "tick 120");
        assertSaid(out, "[C] " + IC + "You must either specify an island or belong to an island yourself to go home.");
        assertSaid(out, "[C] " + IC + "The island does not allow you to Teleport to Island Home.");
        assertNotSaid(out, "[C] at skyblock_world 0 113 2");
    }

    @Test
    void setHomeMovesWhereGoLands() {
        createAlpha();
        // The home moves to 10 113 2 and go lands there after its delay; after the restart, /is
        // home does the same, so the home is stored.
        List<String> out = run("A tp 10 113 2", "A /is sethome", "A tp 30 113 2", "A /is go", "tick 110");
        assertSaid(out, "[A] " + IC + "You have updated the island home for your island.");
        assertSaid(out, "[A] at skyblock_world 10 113 2");

        server = server.restart();
        out = run("A tp 30 113 2", "A /is home", "tick 110");
        assertSaid(out, "[A] at skyblock_world 10 113 2");
    }

    @Test
    void setHomeNeedsTheRankAndALocationOnTheIsland() {
        createAlphaWithB();
        // 0 64 0 is off Alpha, so teleporting A to C puts A outside the island land; B is refused
        // on rank first.
        List<String> out = run("C move 0 64 0", "console tp B A", "B /is sethome", "console tp A C", "A /is sethome");
        assertSaid(out, "[B] " + IC + "The island does not allow you to Set your Island Home.");
        assertSaid(out, "[A] " + IC + "You can only set the island home within your land.");
    }

    @Test
    void setWarpStoresUpToTheLimit() {
        createAlphaWithB();
        // The limit here is 3, so the fourth warp fails, and listwarps shows mine at the spot set
        // by tp.
        List<String> out = run("A /is setwarp farm", "A tp 5 113 2", "A /is setwarp mine", "A /is setwarp pool", "A /is setwarp four");
        assertSaid(out, "[B] " + IC + "A has created a new island warp.");
        assertSaid(out, "[A] " + IC + "You cannot set anymore warps on your island.");
        out = run("A /is listwarps");
        assertSaid(out, "[A] Showing warps for Your island (3/3):");
        assertSaid(out, "[A] mine (x: 5.0 z: 2.0)");
    }

    @Test
    void setWarpChecksNameThenLengthThenPlace() {
        createAlphaWithB();
        // farm clashes with Farm despite the case, ab is too short, B lacks the rank, and A stands
        // off the island; only Farm is stored, so listwarps shows 1 of 3.
        List<String> out = run("A /is setwarp Farm", "A /is setwarp farm", "A /is setwarp ab", "B /is setwarp mine",
                "C move 0 64 0", "console tp A C", "A /is setwarp mine");
        assertSaid(out, "[A] " + IC + "The name you have specified is already taken as a warp name.");
        assertSaid(out, "[A] " + IC + "Your warp name must be between 3 and 32 characters long.");
        assertSaid(out, "[B] " + IC + "The island does not allow you to Manage Island Warps.");
        assertSaid(out, "[A] " + IC + "The location for your island warp is not on your island.");
        assertSaid(run("A /is listwarps"), "[A] Showing warps for Your island (1/3):");
    }

    @Test
    void warpTeleportsByNameOrFromTheWarpScreen() {
        createAlpha();
        run("A tp 5 113 2", "A /is setwarp farm", "A tp 0 113 2");
        List<String> out = run("A /is warp farm");
        assertSaid(out, "[A] at skyblock_world 5 113 2");
        assertSaid(out, "[A] " + IC + "You are teleporting to the warp farm.");

        out = run("A tp 0 113 2", "A /is warp");
        // One warp fits a 9-slot screen, and clicking its slot teleports just like the warp
        // command.
        assertSaid(out, "[A] opens \"Your island warps\" (9)");
        assertSaid(out, "[A]   0: STAINED_GLASS_PANE x1 \"farm\" |  | World » skyblock_world | X » 5 | Y » 113 | Z » 2 |  | Click to warp.");
        out = run("A click 0");
        assertSaid(out, "[A] at skyblock_world 5 113 2");
        assertSaid(out, "[A] " + IC + "You are teleporting to the warp farm.");

        // Raising WARP_AMOUNT allows nine more warps, ten in all, so the screen grows to 18 slots
        // and slot 9 holds the tenth.
        run("console is setUpgrade Alpha WARP_AMOUNT 3");
        for (int i = 1; i <= 9; i++) run("A /is setwarp warp" + i);
        out = run("A /is warp");
        assertSaid(out, "[A] opens \"Your island warps\" (18)");
        assertSaidPart(out, "[A]   9: STAINED_GLASS_PANE x1");
    }

    @Test
    void warpRefusesUnknownNamesEmptyIslandsAndTheIslandless() {
        createAlpha();
        // A's first warp command runs before any warp exists.
        List<String> out = run("A /is warp", "A /is setwarp farm", "A /is warp nope", "C /is listwarps", "C /is warp farm");
        assertSaid(out, "[A] " + IC + "This island currently has zero warps!");
        assertSaid(out, "[A] " + IC + "The warp nope does not exist.");
        assertSaid(out, "[C] " + IC + "You must be in an island to View the your team warps.");
        assertSaid(out, "[C] " + IC + "You must be in an island to Teleports to a warp.");
    }

    @Test
    void disbandAsksOnceThenRemovesTheIsland() {
        createAlpha();
        // The first disband only asks; after 600 ticks the second one asks again instead of
        // confirming.
        List<String> out = run("C move 0 64 0", "A /is disband", "tick 600", "A /is disband");
        assertNotSaid(out, "[A] " + IC + "The island Alpha was disbanded.");
        assertSaidPart(out, "[A] " + IC + "You are about to completely disband and remove your island.");
        // A disband right after the prompt confirms it, and C, who is on no island, hears it too.
        out = run("A /is disband", "A /is who");
        assertSaid(out, "[A] " + IC + "The island Alpha was disbanded.");
        assertSaid(out, "[C] " + IC + "The island Alpha was disbanded.");
        assertSaid(out, "[A] " + IC + "You are not in an island and did not specify an island to show information for.");
        assertSaid(run("console is who Alpha"), "[console] " + IC + "The island you specified could not be found.");
    }

    @Test
    void disbandNeedsTheLeaderAloneOnTheIsland() {
        createAlphaWithB();
        // B is only a member, and while B is still in Alpha both of A's tries are refused before
        // any confirmation.
        List<String> out = run("B /is disband", "A /is disband", "A /is disband");
        assertSaid(out, "[B] " + IC + "You must be Leader or higher to Disband your team.");
        assertSaid(out, "[A] " + IC + "You must first kick all members of the island in order to disband it.");
        assertNotSaid(out, "[A] " + IC + "The island Alpha was disbanded.");
    }

    @Test
    void nameRenamesTheIsland() {
        createAlpha();
        List<String> out = run("A /is name Gamma", "A /is who");
        assertSaid(out, "[A] " + IC + "The island name has been changed to Gamma.");
        assertSaid(out, "[A] ---------- Gamma (#1) ----------");
    }

    @Test
    void nameRefusesTakenAndCensoredNamesAndNonLeaders() {
        createAlphaWithB();
        // Renaming Alpha to its own name counts as taken.
        List<String> out = run("A /is name Alpha", "A /is name kestrel", "B /is name Gamma", "A /is who");
        assertSaid(out, "[A] The name \"Alpha\" is already in use.");
        assertSaid(out, "[A] This island name is on the censor list.");
        assertSaid(out, "[B] " + IC + "You must be Leader or higher to Change the name of your team.");
        assertSaid(out, "[A] ---------- Alpha (#1) ----------");
    }

    @Test
    void descriptionIsAnnouncedAndShown() {
        createAlphaWithB();
        List<String> out = run("A /is desc Best isle", "B /is who");
        assertSaid(out, "[B] " + IC + "A set your island description to:");
        assertSaid(out, "[B] Best isle");
        assertSaid(out, "[B] Description: Best isle");
    }

    @Test
    void descriptionNeedsTextAndTheRank() {
        createAlphaWithB();
        List<String> out = run("A /is desc", "B /is desc mine now", "A /is who");
        assertSaid(out, "[A] Not enough command arguments.");
        assertSaid(out, "[B] " + IC + "The island does not allow you to Set Island Description.");
        assertSaid(out, "[A] Description: No description has been set.");
    }

    @Test
    void showDescribesAnIslandByIslandOrPlayerName() {
        createAlphaWithB();
        run("D /is create Beta", "tick 140");
        // C finds Beta through its member D; only the console sees the island ID, which A's own
        // lookup leaves out.
        List<String> out = run("A /is who", "C /is who D", "console is who Alpha");
        assertSaid(out, "[A] ---------- Alpha (#1) ----------");
        assertSaidPart(out, "[A] Members Online (2): ");
        assertNotSaid(out, "[A] ID: skyblock_world;0;0");
        assertSaidPart(out, "[C] ---------- Beta (#");
        assertSaid(out, "[C] Members Online (1): ***D.");
        assertSaid(out, "[console] ID: skyblock_world;0;0");
    }

    @Test
    void showRefusesTheIslandlessAndUnknownNames() {
        createAlpha();
        List<String> out = run("C /is who", "A /is who Zzz");
        assertSaid(out, "[C] " + IC + "You are not in an island and did not specify an island to show information for.");
        assertSaid(out, "[A] " + IC + "The island you specified could not be found.");
    }

    @Test
    void listShowsEveryIslandAndTheIslandless() {
        createAlpha();
        run("D /is create Beta", "tick 140", "C move 0 64 0");
        // C makes up the Islandless group; page 2 is out of range while everything fits on one
        // page.
        List<String> out = run("A /is list", "tick 1", "A /is l 2", "A /is list abc", "tick 1");
        assertSaid(out, "[A] _______________.[ Island List 1/1 ]._______________");
        assertSaid(out, "[A] Islandless 1 online");
        assertSaid(out, "[A] Alpha 1/1 online");
        assertSaid(out, "[A] Beta 1/1 online");
        assertSaid(out, "[A] Invalid page, must be between 1 and 1.");
        assertSaid(out, "[A] \"abc\" is not a number.");
    }

    @Test
    void lockSendsOutsidersToSpawnAndUnlockTellsTheIsland() {
        createAlphaWithB();
        // S gets the override node and turns override on, which spares S from the lock just as
        // membership spares B; only the outsider C is sent to the world spawn.
        run("C move 0 64 0", "S perm galacticskyblock.override", "S /is override");
        List<String> out = run("console tp C A", "console tp S A", "console tp B A", "A /is lock");
        assertSaid(out, "[B] " + IC + "A has just locked your island, removing access to anyone outside your island.");
        assertSaid(out, "[C] at world 0 64 0");
        assertNotSaid(out, "[S] at world 0 64 0");
        assertNotSaid(out, "[B] at world 0 64 0");
        // B lacks the rank to lock, and A's second lock turns the lock off.
        out = run("B /is lock", "A /is lock");
        assertSaid(out, "[B] " + IC + "The island does not allow you to Lock your Island.");
        assertSaid(out, "[B] " + IC + "A has just unlocked your island, allowing anyone outside your island to access it again.");
    }

    @Test
    void seeChunkTogglesOrSetsTheChunkView() {
        // Without an argument sc toggles; on while already enabled changes nothing; sc off turns
        // it off.
        List<String> out = run("A /is sc", "A /is seeChunk on", "A /is sc off");
        assertSaid(out, "[A] Chunk particles are now ENABLED.");
        assertSaid(out, "[A] Chunk particles are already ENABLED.");
        assertSaid(out, "[A] Chunk particles are now DISABLED.");
    }

    @Test
    void overrideNeedsItsNodeAndLetsStaffSeeIslandIds() {
        createAlpha();
        // A lacks the node; with override on, S sees the island ID in who, and bypass off is the
        // same toggle under another name.
        List<String> out = run("A /is override", "S perm galacticskyblock.override", "S /is override", "S /is who Alpha");
        assertSaid(out, "[A] You don't have permission to Toggle team override mode.");
        assertSaid(out, "[S] " + IC + "You have just toggled override mode to: ENABLED");
        assertSaid(out, "[S] ID: skyblock_world;0;0");
        out = run("S /is bypass off", "S /is who Alpha");
        assertSaid(out, "[S] " + IC + "You have just toggled override mode to: DISABLED");
        assertNotSaid(out, "[S] ID: skyblock_world;0;0");
        // Once the node is gone, S no longer sees the ID, even though the toggle reported ENABLED.
        out = run("S /is override", "S perm -galacticskyblock.override", "S /is who Alpha");
        assertSaid(out, "[S] " + IC + "You have just toggled override mode to: ENABLED");
        assertNotSaid(out, "[S] ID: skyblock_world;0;0");
    }

    @Test
    void historyPagesAPlayersIslandActions() {
        createAlpha();
        // Two disbands with no wait between them confirm, leaving Created and Disbanded entries in
        // A's history.
        run("A /is disband", "A /is disband");
        List<String> out = run("S perm galacticskyblock.history", "S /is history A", "S /is history Nobody123");
        assertSaid(out, "[S] ___________.[ A Island History 1/1 ].___________");
        assertSaidPart(out, " Alpha has Created");
        assertSaidPart(out, " Alpha has Disbanded");
        assertSaid(out, "[S] No player matching \"Nobody123\".");
        // A lacks galacticskyblock.history, so A is refused.
        assertSaid(run("A /is history A"), "[A] You don't have permission to View player previous actions for islands.");
    }
}
