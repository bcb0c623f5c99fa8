/*
 * Checks the moderation commands on an island led by A with B as a member, while C, and S where
 * used, belong to no island. Each test runs a script of commands and reads the lines each player
 * received, checking both what must and what must not appear. Later run calls keep the same server
 * state, so an unban or unmute acts on the earlier ban or mute. The spy test also restarts the
 * server, which shows that the spy toggle outlives a restart.
 */
package org.syronex.galacticskyblock;

import static org.syronex.galacticskyblock.MembersTest.IC;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Keeping order on an island: ban, mute, focus, alert, island chat and chat spy. */
class MembersModerationTest extends IslandTest {

    @Test
    void banEjectsAndBarsAPlayerUntilUnbanned() {
        createAlphaWithB();
        // C is placed in the main world before being teleported onto Alpha, so after the ban C's
        // position shows C put back there. A repeated ban, an invite of a banned player and a
        // self-ban each get their own refusal.
        List<String> out = run("C move 0 64 0", "console tp C A", "A /is ban C", "A /is banlist", "A /is invite C", "A /is ban C", "A /is ban A");
        assertSaid(out, "[B] " + IC + "A banned C from the island!");
        assertSaid(out, "[C] at world 0 64 0");
        assertSaid(out, "[A] ______________.[ Banned Players 1/1 ].______________");
        assertSaid(out, "[A] C");
        assertSaid(out, "[A] " + IC + "C cannot be invited to your island, as they are currently banned.");
        assertSaid(out, "[A] " + IC + "That player is already banned from the island.");
        assertSaid(out, "[A] " + IC + "You cannot ban yourself.");

        // The second unban has nothing left to undo, and the empty ban list prints the no-pages
        // line.
        out = run("A /is unban C", "A /is unban C", "A /is banlist");
        assertSaid(out, "[B] " + IC + "A unbanned C from the island.");
        assertSaid(out, "[A] " + IC + "That player is not banned from your island.");
        assertSaid(out, "[A] Sorry, no pages available.");
    }

    @Test
    void banOfAMemberTakesThemOffTheIsland() {
        createAlphaWithB();
        // Banning a member also takes them off the team, leaving A alone, and the ban keeps
        // blocking a rejoin.
        List<String> out = run("A /is ban B", "console is who Alpha");
        assertSaid(out, "[B] " + IC + "A banned you from your island!");
        assertSaid(out, "[console] Members Online (1): ***A.");
        assertSaid(run("B /is join Alpha"), "[B] " + IC + "You are banned from joining Alpha.");
    }

    @Test
    void muteSilencesAMemberInIslandChatUntilUnmuted() {
        createAlphaWithB();
        // Mute refuses a repeat, the muter themselves and a non-member, and the mute list shows B
        // muted by A. B, switched to island chat, is told of the mute, and A never sees the
        // message.
        List<String> out = run("A /is mute B", "A /is mute B", "A /is mute A", "C move 0 64 0", "A /is mute C", "A /is muteList",
                "B /is chat", "B say hi");
        assertSaid(out, "[B] " + IC + "B has been muted in the team chat by A!");
        assertSaid(out, "[A] " + IC + "B is already muted in your team chat!");
        assertSaid(out, "[A] " + IC + "You cannot mute yourself!");
        assertSaid(out, "[A] " + IC + "You cannot mute C since they are not in your team!");
        assertSaid(out, "[A] 1. B by A 0 seconds ago");
        assertSaid(out, "[B] " + IC + "You were muted by the Island Moderator!");
        assertNotSaid(out, "[A] [TC] B \uFFFD hi");

        // The second unmute finds B not muted; after the unmute, B's island chat reaches A with
        // the [TC] tag.
        out = run("A /is unmute B", "A /is unmute B", "B say hi");
        assertSaid(out, "[B] " + IC + "B has been unmuted in the team chat by A!");
        assertSaid(out, "[A] " + IC + "B is not muted in your team chat!");
        assertSaid(out, "[A] [TC] B \uFFFD hi");
    }

    @Test
    void focusTogglesTheFocusedPlayer() {
        createAlphaWithB();
        // Focusing C a second time toggles C off again, as the unfocused line shows, and focusing
        // B then puts B in focus.
        List<String> out = run("C move 0 64 0", "A /is focus C", "A /is focus C", "A /is focus B", "A /is unfocus C", "A /is unfocus B");
        assertSaid(out, "[B] C has been focused by A.");
        assertSaid(out, "[B] C has been unfocused by A.");
        assertSaid(out, "[B] B has been focused by A.");
        assertSaid(out, "[A] " + IC + "You need an island to execute this command!");
        assertSaid(out, "[A] B has been unfocused by A.");
        // With nobody focused, unfocus only reports that.
        assertSaid(run("A /is unfocus B"), "[A] Your island does not currently have a player focused.");
    }

    @Test
    void alertReachesEveryOnlineMember() {
        createAlphaWithB();
        // C is on no island and receives no alert. A text containing a percent sign passes through
        // as typed, and alert with no text is refused for missing arguments.
        List<String> out = run("C move 0 64 0", "A /is alert Raid at spawn", "A /is alert 50% off", "A /is alert");
        assertSaid(out, "[A] ISLAND ALERT \uFFFD Raid at spawn");
        assertSaid(out, "[B] ISLAND ALERT \uFFFD Raid at spawn");
        assertNotSaid(out, "[C] ISLAND ALERT \uFFFD Raid at spawn");
        assertSaid(out, "[B] ISLAND ALERT \uFFFD 50% off");
        assertSaid(out, "[A] Not enough command arguments.");
    }

    @Test
    void islandChatGoesToTheIslandOnlyAndPublicChatShowsTheIsland() {
        createAlphaWithB();
        // Island-mode chat from B reaches A but not C, and not even as public chat; C, with no
        // island, cannot switch modes.
        List<String> out = run("C move 0 64 0", "B /is chat", "B say hi", "C /is chat");
        assertSaid(out, "[B] " + IC + "You just toggled chat mode to ISLAND.");
        assertSaid(out, "[A] [TC] B \uFFFD hi");
        assertNotSaid(out, "[C] [TC] B \uFFFD hi");
        assertNotSaid(out, "[C] <B> hi");
        assertSaid(out, "[C] " + IC + "You must be in an island to Toggle chat mode between team/public chat..");

        // Leaving the island resets B's chat mode to public, so B's next message is public chat
        // that C sees.
        out = run("B /is leave", "B say hi", "B say again");
        assertSaid(out, "[B] " + IC + "You are no longer in an island, therefore your chat mode has been set back to PUBLIC.");
        assertSaid(out, "[C] <B> again");

        // The console swaps the chat format; the placeholders resolve to the island name, or
        // Islandless for C, and to the island's rank, #1 for Alpha.
        out = run("console chatformat [{skyblock_name}] <%1$s> %2$s", "A say hi", "C say yo", "console chatformat #{skyblock_rank} <%1$s> %2$s", "A say hi");
        assertSaid(out, "[C] [Alpha] <A> hi");
        assertSaid(out, "[A] [Islandless] <C> yo");
        assertSaid(out, "[C] #1 <A> hi");
    }

    @Test
    void spySeesOtherIslandsChat() {
        createAlphaWithB();
        // C lacks the spy permission and is refused; S is granted it, turns spy on, and sees B's
        // island chat with the spy tag while C does not.
        List<String> out = run("C /is spy", "S perm galacticskyblock.spy", "S /is spy", "B /is chat", "B say plans");
        assertSaid(out, "[C] You don't have permission to Toggle team chat spy mode.");
        assertSaid(out, "[S] " + IC + "You have just toggled island chat spy.");
        assertSaid(out, "[S] [TC-Spy] B \uFFFD plans");
        assertNotSaid(out, "[C] [TC-Spy] B \uFFFD plans");
        // After the restart S is moved and B speaks again, and S still gets the spy line. A second
        // /is spy turns spying off.
        server = server.restart();
        assertSaid(run("S move 0 64 0", "B say again"), "[S] [TC-Spy] B \uFFFD again");
        out = run("S /is spy", "B say more");
        assertNotSaid(out, "[S] [TC-Spy] B \uFFFD more");
    }
}
