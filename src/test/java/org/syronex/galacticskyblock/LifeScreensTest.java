/*
 * Drives the island screens through scripted commands and slot clicks, then checks the screen
 * titles, slot listings and chat lines the players receive. Each test starts from an island made
 * by the shared setup helpers. Later run calls carry on from the same server state, so a click
 * only means something after the command that opened its screen. The two schematic tests restart
 * the server with a config line swapped, so that island creation goes through the schematic
 * screen.
 */
package org.syronex.galacticskyblock;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The island screens: menu, settings, permissions and the schematic choice. */
class LifeScreensTest extends IslandTest {

    /**
     * Prefix expected in front of plugin messages in the captured output, kept in one place so
     * every expectation matches it the same way.
     */
    private static final String IC = "ISLAND CORE \uFFFD ";

    @Test
    void menuOpensTheScreenBehindEachButton() {
        createAlpha();
        // The menu is a 36-slot screen; its slot 21 holds the members button, and clicking it
        // opens the 45-slot team screen.
        List<String> out = run("A /is menu");
        assertSaid(out, "[A] opens \"Island Menu\" (36)");
        assertSaid(out, "[A]   21: SKULL_ITEM x1 \"Island Members\"");
        assertSaid(run("A click 21"), "[A] opens \"Island Team\" (45)");
        // The menu is opened again before this click because the previous click left the team
        // screen open, not the menu.
        assertSaid(run("A /is menu", "A click 24"), "[A] opens \"Island Settings\" (27)");
        out = run("A /is menu", "A click 20");
        // Slot 20 is the chest button; the chest is not unlocked yet, so only a message comes back
        // and no screen opens.
        assertSaidPart(out, "[A] " + IC + "You have not unlocked the Island Chest yet.");
    }

    @Test
    void menuIgnoresFillerAndNeedsAnIsland() {
        createAlpha();
        // Slot 0 is filler, so the click opens nothing, and C has no island, so C is refused the
        // menu.
        List<String> out = run("A /is menu", "A click 0", "C /is menu");
        assertNotSaid(out, "[A] opens \"Island Team\" (45)");
        assertSaid(out, "[C] " + IC + "You must be in an island to Open your teams menu.");
    }

    @Test
    void permsScreenRaisesTheRankAPermNeeds() {
        createAlphaWithB();
        // Slot 11 is clicked to reach the listing that shows Break Blocks in slot 10, required at
        // first by Member.
        List<String> out = run("A /is perms", "A click 11");
        assertSaid(out, "[A] opens \"Island Permissions\" (36)");
        assertSaid(out, "[A]   10: STONE_PICKAXE x1 \"Break Blocks\" | Access to break blocks. | Role: Member");
        // Clicking the perm raises its rank one step, from Member to Officer. B is a plain member,
        // so once teleported onto Alpha, B can no longer break there.
        out = run("A click 10", "A /is perms", "A click 11", "console tp B A", "B break 1 112 1");
        assertSaid(out, "[A]   10: STONE_PICKAXE x1 \"Break Blocks\" | Access to break blocks. | Role: Officer");
        assertSaid(out, "[B] " + IC + "The island does not allow you to Break Blocks.");
    }

    @Test
    void permsScreenWrapsFromLeaderToTheLowestRank() {
        createAlpha();
        // Set Island Name starts at Coleader, as the read-only test shows. The first click on slot
        // 9 raises it to Leader and the second wraps round to Alt, the lowest rank. The screen is
        // reopened so that the new listing is read.
        List<String> out = run("A /is perms", "A click 15", "A click 9", "A click 9", "A /is perms", "A click 15");
        assertSaid(out, "[A]   9: PAPER x1 \"Set Island Name\" | Access to set island name. | Role: Alt");
    }

    @Test
    void permsScreenIsReadOnlyBelowTheEditRank() {
        createAlphaWithB();
        // B is below the rank that edits perms, so both clicks leave the role at Coleader and the
        // item carries the no-permission lore. The negative check proves that no click took
        // effect.
        List<String> out = run("B /is perms", "B click 15", "B click 9", "B /is perms", "B click 15");
        assertSaid(out, "[B]   9: PAPER x1 \"Set Island Name\" | Access to set island name. | Role: Coleader |   | You do not have permission | to edit this.");
        assertNotSaid(out, "[B]   9: PAPER x1 \"Set Island Name\" | Access to set island name. | Role: Leader |   | You do not have permission | to edit this.");
    }

    @Test
    void permsAndSettingsScreensNeedTheirViewRank() {
        createAlphaWithB();
        // A's clicks raise the ranks needed to view both screens above B's rank, so B gets neither
        // screen; only the perms refusal text is checked.
        List<String> out = run("A /is perms", "A click 15", "A click 15", "A click 17", "B /is perms", "B /is settings");
        assertSaid(out, "[B] " + IC + "The island does not allow you to View Island Perms.");
        assertNotSaid(out, "[B] opens \"Island Permissions\" (27)");
        assertNotSaid(out, "[B] opens \"Island Settings\" (27)");
    }

    @Test
    void settingsScreenTogglesPvpForEveryoneOnTheIsland() {
        createAlphaWithB();
        List<String> out = run("A /is settings");
        // PvP starts disabled, shown in slot 15 of the 27-slot settings screen.
        assertSaid(out, "[A]   15: DIAMOND_SWORD x1 \"PvP\" |   | DISABLED |   | Click to toggle");
        // B is teleported onto Alpha first so that B is on the island to receive the enabled
        // broadcast.
        out = run("console tp B A", "A click 15", "B /is settings");
        assertSaid(out, "[B] " + IC + "PvP has just been enabled on this island, beware!");
        assertSaid(out, "[B]   15: DIAMOND_SWORD x1 \"PvP\" |   | ENABLED |   | You do not have permission to | toggle this setting.");
        // B lacks the toggle rank, so B's click leaves PvP enabled and no disabled broadcast is
        // sent.
        out = run("B click 15", "B /is settings");
        assertNotSaid(out, "[B] " + IC + "PvP has just been disabled on this island, you can now relax.");
        assertSaid(out, "[B]   15: DIAMOND_SWORD x1 \"PvP\" |   | ENABLED |   | You do not have permission to | toggle this setting.");
    }

    @Test
    void schematicScreenQueuesTheChosenIsland() throws IOException {
        // Restarts with the panel flag switched on, so /is create shows the schematic choice
        // instead of creating the island at once.
        restartWith("galacticskyblock_conf", "\"useSchematicPanel\": false", "\"useSchematicPanel\": true");
        List<String> out = run("A /is create Delta");
        assertSaid(out, "[A] opens \"Select the island schematic...\" (27)");
        assertSaid(out, "[A]   9: DIRT x1 \"Default\" | The original starting island.");
        // tick 140 lets the creation queue run before /is who; A then stands at 0 113 2 in the
        // skyblock world, and Delta ranks #1.
        out = run("A click 9", "tick 140", "A /is who");
        assertSaid(out, "[A] " + IC + "Your island is now 1 in the queue to be created...");
        assertSaid(out, "[A] at skyblock_world 0 113 2");
        assertSaid(out, "[A] ---------- Delta (#1) ----------");
    }

    @Test
    void schematicScreenChecksTheSchematicPermissionAndTheNameAgain() throws IOException {
        // Besides the panel flag, a permission node is inserted in front of the Default
        // schematic's name.
        restartWith("galacticskyblock_conf", "\"useSchematicPanel\": false", "\"useSchematicPanel\": true",
                "\"name\": \"Default\",", "\"permission\": \"island.schematic.default\", \"name\": \"Default\",");
        // A and D both open the panel for the same name, Delta, while neither holds the schematic
        // permission, so D's pick is refused.
        List<String> out = run("A /is create Delta", "D /is create Delta", "D click 9");
        assertSaidPart(out, "[D] " + IC + "You do not have permission to use this schematic.");
        // With the permission granted, A's pick queues Delta. D's pick then finds the name taken,
        // so the name is checked again when picking and not only when the panel opened; D ends
        // with no island.
        out = run("A perm island.schematic.default", "A click 9", "D perm island.schematic.default", "D click 9", "tick 140", "D /is who");
        assertSaid(out, "[A] " + IC + "Your island is now 1 in the queue to be created...");
        assertSaid(out, "[D] " + IC + "That island name is taken.");
        assertSaid(out, "[D] " + IC + "You are not in an island and did not specify an island to show information for.");
    }

}
