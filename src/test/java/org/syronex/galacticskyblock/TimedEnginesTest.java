/*
 * Drives the plug-in's engines through player and console actions on a fresh server per test and
 * checks the exact lines that players and the console receive. Each test first sets up islands
 * with the helpers it inherits. "tick N" lines advance the server clock so that timed work can
 * run, such as the teleport warm-up, particle outlines and flying-mob checks. Tests that need
 * another config value call restartWith, which stops the server, edits the stored JSON and starts
 * again in the same folder, so islands made before the restart are still there afterwards.
 */
package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.ServerHarness;

/** The plug-in's engines, driven by what players do on the stand-in server. */
class TimedEnginesTest extends IslandTest {

    /**
     * Prefix of the plug-in's own messages, put in front of the expected message text.
     */
    static final String P = "ISLAND CORE \uFFFD ";

    @Test
    void rosterGuiPagesTwentyEightHeads() {
        createAlpha();
        List<String> lines = new ArrayList<>();
        // Each player joins with a move and is then added by A, and the pairs stay in order so
        // that a single run call feeds all 58 lines.
        for (int n = 1; n <= 29; n++) lines.addAll(List.of("P" + n + " move 0 64 0", "A /is roster add P" + n));
        run(lines.toArray(String[]::new));
        // 29 players: the 29th head goes to page 2.
        List<String> out = run("A /is roster");
        // Page 1 is expected to end with a head in slot 43 and to put the next-page button in slot
        // 51.
        assertSaidPart(out, "[A]   43: SKULL_ITEM");
        assertSaidPart(out, "[A]   51: SKULL_ITEM x1 \"Next Page\"");
        out = run("A click 51");
        assertSaidPart(out, "[A]   10: SKULL_ITEM");
        assertSaidPart(out, "[A]   47: SKULL_ITEM x1 \"Previous Page\"");
        // Page 2 holds only the 29th head, in slot 10, so slot 11 stays empty.
        assertNotSaidPart(out, "11: SKULL_ITEM");
    }

    @Test
    void seeChunkOutlinesTheChunkWithParticles() {
        createAlpha();
        List<String> out = run("A /is seechunk", "tick 10");
        // Every 5th of the 64 edge points, 10 particles each, from 2 blocks above the feet (113.1).
        assertEquals(130, out.stream().filter(l -> l.startsWith("[A] effect HAPPY_VILLAGER at ")).count());
        assertSaid(out, "[A] effect HAPPY_VILLAGER at 0.0 115.1 0.0");
        assertSaid(out, "[A] effect HAPPY_VILLAGER at 16.0 115.1 9.0");
        assertSaid(out, "[A] effect HAPPY_VILLAGER at 3.0 115.1 16.0");
        assertSaid(out, "[A] effect HAPPY_VILLAGER at 0.0 115.1 4.0");
        // A second /is seechunk turns the outline off, so the next ticks draw nothing.
        out = run("A /is seechunk", "tick 10");
        assertNotSaidPart(out, "effect");
    }

    @Test
    void delayedIslandTeleportIsCancelledByAMove() {
        // tick 20 is enough for the warm-up message but ends before the 5-second warm-up is over.
        List<String> out = run("A /is create Alpha", "tick 20");
        assertSaid(out, "[A] " + P + "Teleporting to your island in 5 seconds unless you move.");
        // Moving to another block cancels the teleport; tick 120 then runs past the warm-up, so a
        // teleport that was still pending would have shown an "at skyblock_world" line.
        out = run("A move 0 64 1", "tick 120");
        assertSaid(out, "[A] " + P + "Your teleportation was cancelled.");
        assertNotSaidPart(out, "at skyblock_world");
        // Turning on the spot or moving within the block keeps the teleport.
        out = run("D /is create Beta", "tick 20", "D move 0.5 64 0.5", "tick 120");
        // Beta lies 600 blocks along z from Alpha, so its home is at z 602 while Alpha's is at z
        // 2.
        assertSaid(out, "[D] at skyblock_world 0 113 602");
        assertSaid(out, "[D] " + P + "You have just teleported to your island.");
    }

    @Test
    void entityLimitsRefuseWithersExtraBredAnimalsAndMinecarts() {
        createAlpha();
        // Five bred cows fit under the limit of 5, and the wither is refused on the island.
        List<String> out = run("A spawn wither", "A spawn cow breeding", "A spawn cow breeding", "A spawn cow breeding",
                "A spawn cow breeding", "A spawn cow breeding");
        assertNotSaid(out, "[A] sees WITHER");
        assertEquals(5, out.stream().filter("[A] sees COW"::equals).count());
        // The sixth bred cow is refused but the plain spawn still appears, and only one of the two
        // minecarts appears.
        out = run("A spawn cow breeding", "A spawn cow", "A spawn minecart", "A spawn minecart");
        assertSaid(out, "[A] " + P + "Island animal breeding limit of 5 reached.");
        assertEquals(1, out.stream().filter("[A] sees COW"::equals).count());
        assertEquals(1, out.stream().filter("[A] sees MINECART"::equals).count());
        // Off the islands only the world-wide limits hold.
        out = run("A tp 300 113 2", "A spawn cow breeding", "A spawn minecart", "A spawn wither");
        assertSaid(out, "[A] sees COW");
        assertSaid(out, "[A] sees MINECART");
        assertNotSaid(out, "[A] sees WITHER");
        // Natural spawning on an island follows its ANIMAL_SPAWN and MONSTER_SPAWN settings (off by default).
        out = run("A tp 0 113 2", "A spawn cow natural", "A spawn zombie natural", "A /is settings", "A click 10", "A close",
                "A spawn cow natural", "A spawn zombie natural");
        // Before the click both natural spawns are refused; after slot 10 is clicked, only the cow
        // appears.
        assertEquals(List.of("[A] sees COW"), out.stream().filter(l -> l.startsWith("[A] sees")).toList());
    }

    @Test
    void flyingMobsLeavingTheirIslandAreRemoved() {
        createAlpha();
        // The ghast stays at x 200 but is gone after the tick that follows its push to x 310, and
        // the blaze stays at -299, -299; a push still reports the mob because the removal happens
        // on a tick.
        List<String> out = run("A spawn ghast", "A spawn blaze", "A push ghast 200 113 2", "tick 20", "A push ghast 310 113 2",
                "A push blaze -299 113 -299", "tick 20", "A push ghast 0 113 2", "A push blaze 0 113 2");
        assertSaid(out, "[A] GHAST at skyblock_world 310 113 2");
        assertSaid(out, "[A] no GHAST");
        assertSaid(out, "[A] BLAZE at skyblock_world 0 113 2");
        // A flying mob spawned off the islands is not tracked.
        out = run("A tp 400 113 2", "A spawn ghast", "A push ghast 2000 113 2", "tick 20", "A push ghast 400 113 2");
        assertSaid(out, "[A] GHAST at skyblock_world 400 113 2");
    }

    @Test
    void visitorsKeepTheirInventoryOnlyWhenConfigured() {
        createAlpha();
        // C is a visitor who dies carrying dirt, and A pushes the dropped item to show that it
        // exists.
        List<String> out = run("C move 0 64 0", "C give dirt 5", "console tp C A", "C die", "A push dropped_item 1 113 2");
        assertSaid(out, "[A] DROPPED_ITEM at skyblock_world 1 113 2");
        restartWith("galacticskyblock_conf", "\"islandVisitorKeepInvOnDeath\": false", "\"islandVisitorKeepInvOnDeath\": true");
        // After the restart A goes home, and tick 120 lets the warm-up finish before C visits and
        // dies again.
        out = run("A /is go", "tick 120", "B move 0 64 0", "console tp B A", "C give dirt 5", "console tp C A", "C die",
                "A push dropped_item 1 113 2");
        assertSaid(out, "[A] no DROPPED_ITEM");
        // The island's own members still drop.
        assertSaid(run("A give dirt 5", "A die", "B push dropped_item 1 113 2"), "[B] DROPPED_ITEM at skyblock_world 1 113 2");
    }

    @Test
    void joinSendsPlayersFromTheVoidHomeAndFromOtherWorldsToSpawn() {
        createAlpha();
        // A rejoin on the island gives no teleport line; a rejoin after tp to 400 113 2 sends A
        // home, so only two "at" lines appear.
        List<String> out = run("A quit", "A", "A tp 400 113 2", "A quit", "A");
        assertEquals(List.of("[A] at skyblock_world 400 113 2", "[A] at skyblock_world 0 113 2"),
                out.stream().filter(l -> l.contains(" at ")).toList());
        out = run("C move 0 64 0", "C tp 5 70 5", "C quit", "C");
        // C rejoins in the normal world at 5 70 5 and is sent to that world's spawn.
        assertSaid(out, "[C] at world 0 64 0");
        // The whitelisted island world keeps the last place when it is on an island.
        out = run("A tp 10 113 10", "A quit", "A");
        // The only "at" line comes from the tp, not from the rejoin.
        assertEquals(1, out.stream().filter(l -> l.contains(" at ")).count());

        restartWith("galacticskyblock_conf", "\"calculateLevelOnPlayerJoin\": false", "\"calculateLevelOnPlayerJoin\": true");
        // With calculateLevelOnPlayerJoin on, the diamond block placed before the rejoin is
        // counted at 300 without a recalc command.
        out = run("tick 60", "A /is go", "tick 120", "A place 1 113 1 diamond_block", "A quit", "A", "tick 40", "A /is who");
        assertSaid(out, "[A] Island Value: 300");
    }

    @Test
    void oreGeneratorReplacesCobblestoneByTheLevelsWeights() {
        createAlpha();
        // With no water next to it, the lava only flows and forms no block.
        List<String> out = run("A place 5 111 5 lava", "A flow 5 111 5 6 111 5");
        assertSaid(out, "[A] LAVA at 6 111 5");
        List<String> flows = new ArrayList<>(List.of("console is setupgrade Alpha ore_generator 1", "A place 7 111 5 water"));
        // Ten break-and-flow rounds, with water now at x 7, each form one block at 6 111 5.
        for (int n = 0; n < 10; n++) flows.addAll(List.of("A break 6 111 5", "A flow 5 111 5 6 111 5"));
        out = run(flows.toArray(String[]::new));
        List<String> formed = out.stream().filter(l -> l.endsWith(" at 6 111 5")).toList();
        assertEquals(10, formed.size());
        // At upgrade level 1 the block is chosen by weight, so either STONE or COAL_ORE is
        // accepted in each round.
        assertTrue(formed.stream().allMatch(l -> l.equals("[A] STONE at 6 111 5") || l.equals("[A] COAL_ORE at 6 111 5")), formed::toString);

        restartWith("galacticskyblock_conf", "\"useIslandUpgradableOreGenerates\": true", "\"useIslandUpgradableOreGenerates\": false");
        out = run("A tp 0 113 2", "A place 5 111 5 lava", "A place 7 111 5 water", "A flow 5 111 5 6 111 5");
        // With the upgradable generator turned off, lava meeting water gives plain cobblestone.
        assertSaid(out, "[A] COBBLESTONE at 6 111 5");
    }

    @Test
    void playerGuardBlocksVisitorCommandsMemberPvpAndIslandDeathMessages() {
        createAlphaWithB();
        // Before the tp, /spawnmob is unknown to C; on Alpha, /spawner is refused, and /is who
        // finds no island.
        List<String> out = run("C move 0 64 0", "C /spawnmob pig", "console tp C A", "C /spawner give", "C /is who");
        assertSaid(out, "[C] Unknown command. Type \"/help\" for help.");
        assertSaid(out, "[C] You can not use this command while in this Island!");
        assertSaid(out, "[C] " + P + "You are not in an island and did not specify an island to show information for.");

        // C dies on Alpha in silence; D, dying on Alpha, respawns at Beta's home.
        out = run("C die", "D /is create Beta", "tick 140", "console tp D A", "D die");
        // Neither C's death nor D's death on Alpha produces a "died" message.
        assertNotSaidPart(out, "died");
        assertSaid(out, "[D] at skyblock_world 0 113 602");
        // A home over still water is not safe: D respawns at Beta's centre.
        out = run("D place 3 112 603 stationary_water", "D tp 3 113 603", "D /is sethome", "console tp D A", "D die");
        assertSaid(out, "[D] at skyblock_world 0 113 600");
        // Off the islands C's death is announced to A and C respawns at the world spawn.
        out = run("C tp 3 64 3", "C die");
        assertSaid(out, "[A] C died");
        assertSaid(out, "[C] at world 0 64 0");
        // Members cannot hurt each other off the islands either (on one, god mode cancels the hit first).
        assertSaid(run("A world world", "B hit A"), "[B] " + P + "You cannot attack your own island members.");
    }

    @Test
    void visitorsCannotDropOrPickUpItemsOnAnIsland() {
        createAlpha();
        List<String> out = run("C move 0 64 0", "C give dirt 3", "console tp C A", "C drop", "C push dropped_item 1 113 2");
        assertSaid(out, "[C] " + P + "The island does not allow you to Drop Items.");
        assertSaid(out, "[C] no DROPPED_ITEM");
        // C cannot pick up A's stone, so it still lies there; A's own pickup removes it.
        out = run("A give stone 2", "A drop", "C pickup", "C push dropped_item 1 113 2", "A pickup", "A push dropped_item 1 113 2");
        assertSaid(out, "[C] DROPPED_ITEM at skyblock_world 1 113 2");
        assertSaid(out, "[A] no DROPPED_ITEM");
    }

    @Test
    void schematicEngineSavesTheDefaultFileAgainWhenItIsGone() throws IOException {
        Path file = folder.resolve("plugins/GalacticSkyBlock/island.schematic");
        // The server is stopped before the schematic is deleted, and the next start writes the
        // file again.
        server.stop();
        Files.delete(file);
        server = ServerHarness.start(folder);
        assertTrue(Files.isRegularFile(file));
        createAlpha();
        // The island built from the rewritten schematic has a chest with 27 slots at 2 113 -2.
        assertSaid(run("A interact 2 113 -2"), "[A] opens \"Chest\" (27)");
    }

}
