/*
 * Covers island protection by scripting players, console and ticks against Alpha, then reading
 * back chat, border, block and GUI lines. The first group checks one guard each: world border,
 * splash potions, placement range, break and container rights, PvP, god mode, locking, explosions,
 * fire, pistons, ender chests, superflat regeneration and placeholders. The rules group checks
 * edge cases: liquids and pistons at the square's edge, ops against block checks, bans, walking
 * between islands, explosion damage, alt fire lighting and entity limits. visit puts a player on
 * Alpha, and toggle flips one settings slot.
 */
package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The island protection, one test per guard, then the rules it rests on. */
class ProtectionTest extends IslandTest {

    static final String IC = "ISLAND CORE \uFFFD ";
    /** Alpha's schematic has a chest at 2 113 -2. */
    static final String A_OPENS_CHEST = "[A] opens \"Chest\" (27)";

    /** The player joins and is teleported to A on Alpha. */
    List<String> visit(String player) {
        return run(player + " move 0 64 0", "console tp " + player + " A", "tick 2");
    }

    /** Toggles one of Alpha's settings in A's settings GUI (13 fire, 15 PvP, 16 god mode). */
    void toggle(int slot) {
        // Closing after the click means the next script does not start with the settings GUI open.
        run("A /is settings", "A click " + slot, "A close");
    }

    @Test
    void borderFollowsTheIslandUnderThePlayer() {
        createAlpha();
        visit("C");
        // At z 400 no island is near, so the border is world-wide. At z 299 Alpha's 100 border
        // returns, and at 301 it is gone, so Alpha's area ends between those two rows.
        assertSaid(run("C tp 0 113 400"), "[C] border skyblock_world 0.0 0.0 1.4999992E7");
        assertSaid(run("C move 0 113 299", "tick 2"), "[C] border skyblock_world 0.0 0.0 100.0");
        assertSaid(run("C move 0 113 301"), "[C] border skyblock_world 0.0 0.0 1.4999992E7");
        // D dies on Alpha and respawns at Beta's home: Beta's border.
        run("D /is create Beta", "tick 140", "console tp D A", "tick 2");
        // Beta's centre is at z 600, so D's respawn at Beta's home sends a border centred there.
        assertSaid(run("D die", "tick 2"), "[D] border skyblock_world 0.0 600.0 100.0");
    }

    @Test
    void splashPotionsNeedTheHurtPermOfEveryMobTheyReach() {
        createAlphaWithB();
        run("console tp B A", "A /is perms", "A click 11", "A click 20", "A close");
        assertSaid(run("B splash zombie"), "[B] splash lands");
        assertSaid(run("B splash sheep"), "[B] splash is cancelled");
        // A splash that reaches both mobs is cancelled, because every mob it reaches needs the
        // hurt right and the sheep fails.
        assertSaid(run("B splash zombie sheep"), "[B] splash is cancelled");
    }

    @Test
    void blocksPlacedOutsideTheProtectedSquareAreTakenBack() {
        createAlpha();
        // A chest at x 40 stays and opens, while one at x 70 is taken back, so the interact there
        // opens nothing.
        assertSaid(run("A place 40 113 0 chest", "A interact 40 113 0", "A close"), A_OPENS_CHEST);
        assertNotSaid(run("A place 70 113 0 chest", "A interact 70 113 0"), A_OPENS_CHEST);
    }

    @Test
    void onlyMembersBreakBlocksOnTheIsland() {
        createAlphaWithB();
        visit("C");
        run("console tp B A");
        // C is refused, and A still opens the chest afterwards. B, a Member, may break it, so A's
        // next interact finds no chest.
        List<String> out = run("C break 2 113 -2", "A interact 2 113 -2", "A close");
        assertSaid(out, "[C] " + IC + "The island does not allow you to Break Blocks.");
        assertSaid(out, A_OPENS_CHEST);
        assertNotSaid(run("B break 2 113 -2", "A interact 2 113 -2"), A_OPENS_CHEST);
    }

    @Test
    void outsidersCannotOpenTheIslandChest() {
        createAlpha();
        visit("C");
        List<String> out = run("C interact 2 113 -2");
        assertSaid(out, "[C] " + IC + "The island does not allow you to Use Containers.");
        assertNotSaid(out, "[C] opens \"Chest\" (27)");
        assertSaid(run("A interact 2 113 -2"), A_OPENS_CHEST);
    }

    @Test
    void playersFightOnlyWhereTheIslandAllowsPvp() {
        createAlphaWithB();
        visit("C");
        run("console tp B A");
        String refused = "[B] " + IC + "PvP is not allowed on this island.";
        assertNotSaid(run("B hit C"), refused);
        toggle(16);
        assertSaid(run("B hit C"), refused);
        assertSaid(run("B splash C"), "[B] splash is cancelled");
        toggle(15);
        assertSaid(run("B splash C"), "[B] splash lands");
        // Twenty unrefused hits end with C reported at 0 64 0.
        List<String> out = run(Collections.nCopies(20, "B hit C").toArray(String[]::new));
        assertNotSaid(out, refused);
        assertSaid(out, "[C] at world 0 64 0");
    }

    @Test
    void godModeKeepsPlayersOnTheIslandUnhurt() {
        createAlpha();
        assertNotSaid(run("A damage fall 30"), "[A] at world 0 64 0");
        toggle(16);
        assertSaid(run("A damage fall 30"), "[A] at world 0 64 0");
    }

    @Test
    void lockedIslandTurnsOutsidersBack() {
        createAlpha();
        visit("C");
        run("C tp 301 113 0");
        String entering = "[C] " + IC + "You are now entering Alpha's Island.";
        // Walking from x 301 to 299 crosses into Alpha's area and shows the entry line.
        assertSaid(run("C move 299 113 0"), entering);
        run("A /is lock", "console tp C A", "C tp 301 113 0");
        // After locking, crossing x 300 gives the lock message and no entry line. At x 50 C is not
        // moved yet, and at 48 C is sent to 0 64 0.
        List<String> out = run("C move 299 113 0", "C move 50 113 0");
        assertSaid(out, "[C] " + IC + "That island is locked to outsiders.");
        assertNotSaid(out, entering);
        assertNotSaid(out, "[C] at world 0 64 0");
        assertSaid(run("C move 48 113 0"), "[C] at world 0 64 0");
        // A teleport to x 47 is not turned back: its own position report is the only line.
        assertEquals(List.of("[C] at world 47 113 0"), run("C move 47 113 0", "C tp 47 113 0"));
    }

    @Test
    void primedTntBreaksNoIslandBlocks() {
        createAlpha();
        // With the default config, primed TNT breaks nothing here and the chest at 2 113 -2
        // survives.
        assertSaid(run("A explode 2 113 -2 primed_tnt"), "[A] explosion breaks 0 blocks");
        assertSaid(run("A interact 2 113 -2"), A_OPENS_CHEST);
    }

    @Test
    void fireDoesNotCatchWhileTheIslandForbidsIt() {
        createAlpha();
        // With fire forbidden, lava ignition leaves air at 3 113 -2. The test below toggles slot
        // 13 and gets fire at the same spot.
        assertSaid(run("A ignite 3 113 -2 lava"), "[A] AIR at 3 113 -2");
        run("A place 1 113 0 netherrack");
        visit("C");
        // C is refused lighting the netherrack under the Place Blocks right.
        assertSaid(run("C interact 1 113 0 flint_and_steel"), "[C] " + IC + "The island does not allow you to Place Blocks.");
    }

    @Test
    void pistonsDoNotPushTntWhenConfForbidsIt() throws IOException {
        restartWith("galacticskyblock_conf", "\"allowTNTPushing\": true", "\"allowTNTPushing\": false");
        createAlpha();
        // A piston at z -6 facing south would push the TNT at z -5. With pushing off in the
        // config, it does not extend.
        assertSaid(run("A place 0 113 -5 tnt", "A piston 0 113 -6 south"), "[A] piston does not extend");
    }

    @Test
    void enderChestsNeedTheirNode() {
        createAlpha();
        // A still needs the ender chest node on A's own island.
        assertSaid(run("A place 1 113 -3 ender_chest", "A interact 1 113 -3"), "[A] You don't have permission to do that.");
    }

    @Test
    void superflatChunksAreRegeneratedWhenTheyLoad() {
        createAlpha();
        // x 608 lies outside Alpha. After the chunk unloads and loads again, the chest is gone.
        assertSaid(run("A place 608 0 0 bedrock", "A place 609 0 0 chest", "A interact 609 0 0", "A close"), A_OPENS_CHEST);
        assertNotSaid(run("A unload 608 0", "A interact 609 0 0"), A_OPENS_CHEST);
    }

    @Test
    void placeholdersAndBlockInspection() {
        createAlpha();
        // The placeholder resolves to the name of A's island.
        assertSaid(run("console papi parse A %skyblock_name%"), "[console] Alpha");
        assertSaidPart(run("A /is inspect", "A break 0 112 3", "A interact 0 112 3"), "A break Grass");
    }

    // ---- rules ----

    @Test
    void pistonsAndLiquidsStayInsideTheProtectedSquareButPistonsOffIslandsAreFree() {
        createAlpha();
        // Water placed at z -51 cannot flow out to -52 but does flow back to -50. A piston at -50
        // facing north would push the dirt from -51 to -52, so it stays retracted. At spawn, off
        // any island, the piston extends freely.
        assertSaid(run("A place 0 113 -51 water", "A flow 0 113 -51 0 113 -52"), "[A] AIR at 0 113 -52");
        assertSaid(run("A flow 0 113 -51 0 113 -50"), "[A] WATER at 0 113 -50");
        assertSaid(run("A place 5 113 -51 dirt", "A piston 5 113 -50 north"), "[A] piston does not extend");
        assertSaid(run("A /spawn", "A piston 0 64 5 north"), "[A] piston extends");
    }

    @Test
    void opsSkipTheEntityChecksButNotTheBlockChecks() {
        createAlpha();
        visit("C");
        visit("D");
        visit("E");
        String denied = IC + "The island does not allow you to Break Blocks.";
        // Opped C is still refused the block break, while opped D may hit the armour stand that
        // non-op E is refused.
        assertSaid(run("C op", "C break 0 112 2"), "[C] " + denied);
        assertNotSaid(run("D op", "D hit armor_stand"), "[D] " + denied);
        assertSaid(run("E hit armor_stand"), "[E] " + denied);
    }

    @Test
    void outsidersMayNotTagMobsOrTouchArmourStandsOrHurtMobs() {
        createAlpha();
        visit("C");
        visit("D");
        visit("E");
        // Each outsider is refused a different entity action: tagging a sheep, using an armour
        // stand and hitting a zombie.
        assertSaid(run("C give name_tag", "C use sheep"), "[C] " + IC + "You cannot do that on this island.");
        assertSaid(run("D use armor_stand"), "[D] " + IC + "The island does not allow you to Armor Stand Interaction.");
        assertSaid(run("E hit zombie"), "[E] " + IC + "The island does not allow you to Hurt Mobs.");
    }

    @Test
    void aBannedPlayerIsTurnedBackLikeFromALockedIsland() {
        createAlpha();
        visit("C");
        run("C tp 301 113 0", "A /is ban C");
        // A ban gives the lock message at the edge. C is sent to spawn from x 40, and a teleport
        // to x 39 is not turned back.
        assertSaid(run("C move 299 113 0"), "[C] " + IC + "That island is locked to outsiders.");
        assertSaid(run("C move 40 113 0"), "[C] at world 0 64 0");
        assertEquals(List.of("[C] at world 39 113 0"), run("C move 39 113 0", "C tp 39 113 0"));
    }

    @Test
    void walkingFromIslandToIslandExitsOneThenEntersTheOther() {
        createAlpha();
        run("D /is create Beta", "tick 140");
        visit("C");
        run("C tp 0 113 299");
        List<String> out = run("C move 0 113 300");
        int exit = out.indexOf("[C] " + IC + "You are now exiting Alpha's Island.");
        int enter = out.indexOf("[C] " + IC + "You are now entering Beta's Island.");
        // The single step from z 299 to 300 must print the exit from Alpha before the entry to
        // Beta.
        assertTrue(exit >= 0 && enter > exit, () -> String.join("\n", out));
    }

    @Test
    void explosionsThatMayBreakBlocksStillSpareChests() throws IOException {
        // The config's false is flipped to true, the reverse of primedTntBreaksNoIslandBlocks.
        restartWith("galacticskyblock_conf", "\"allowTNTDamage\": false", "\"allowTNTDamage\": true");
        createAlpha();
        // 16 dirt, 16 grass and the sign within 2 blocks; the chest stays
        assertSaid(run("A explode 2 113 -2 primed_tnt"), "[A] explosion breaks 33 blocks");
        assertSaid(run("A interact 2 113 -2"), A_OPENS_CHEST);
    }

    @Test
    void fireCatchesOnceTheIslandAllowsIt() {
        createAlpha();
        toggle(13);
        // With fire allowed, the same lava ignition that left air now leaves fire.
        assertSaid(run("A ignite 3 113 -2 lava"), "[A] FIRE at 3 113 -2");
    }

    @Test
    void anAltWithoutPlaceLightsFireOnlyWhenAimingAtObsidian() {
        createAlpha();
        run("C move 0 64 0", "A /is alts invite C", "C /is alts join Alpha", "console tp C A");
        // C looks south from 0 113 2, along z at eye height
        assertSaid(run("C interact 0 112 3 flint_and_steel"), "[C] AIR at 0 113 3");
        // At first C, an alt without Place, leaves air. With obsidian placed at 0 114 4 in C's
        // aim, the same use lights fire at 0 113 3.
        assertSaid(run("A place 0 114 4 obsidian", "C interact 0 112 3 flint_and_steel"), "[C] FIRE at 0 113 3");
    }

    @Test
    void armourStandLimitRefusesWithItsMessage() throws IOException {
        // The edit inserts a limit of 0 for ARMOR_STAND at the start of blockLimits, so the very
        // first stand is refused.
        restartWith("galacticskyblock_conf", "\"blockLimits\": {", "\"blockLimits\": {\"ARMOR_STAND\": 0,");
        createAlpha();
        assertSaid(run("A give armor_stand", "A interact 1 112 -3"), "[A] " + IC + "Limit of 0 has been reached for Armor Stand.");
    }
}
