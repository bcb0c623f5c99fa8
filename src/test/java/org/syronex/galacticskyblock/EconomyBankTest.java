/*
 * Drives the island bank end to end: each test scripts console lines, player commands, screen
 * clicks and chat with run, then checks the exact lines that players and the console saw. Money
 * starts in a player's economy account, which the console sets. It moves into the island balance
 * through /is bank commands or through the bank screen plus an amount typed in chat. The final
 * console balance proves that both sides were debited or credited. Config changes go through
 * restartWith, so the feature switch and the log cap only apply after that call.
 */
package org.syronex.galacticskyblock;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** /is bank, the bank screens with the amount typed in chat, and the bank log database. */
class EconomyBankTest extends EconomyTest {

    /**
     * Prefix of the plugin's messages, concatenated so that each assertion compares a whole line.
     */
    private static final String P = "ISLAND CORE � ";

    @Test
    void bankDepositBalanceLogAndWithdraw() {
        createAlphaWithB();
        // Worked numbers: A starts with 100,000 and deposits 60,000, leaving 40,000, then
        // withdraws 50,000 of the island's 60,000, so the console reports 90,000.
        List<String> out = run("console eco A set 100000", "A /is bank d 60000", "A /is bank bal", "A /is bank log",
                "A /is bank w 50000", "console eco A");
        assertSaid(out, "[A] " + P + "You have deposited $60,000 into your island balance");
        // B hears of A's deposit because B joined Alpha in createAlphaWithB.
        assertSaid(out, "[B] A deposited $60,000 in the island bank: Alpha");
        assertSaid(out, "[A] Your island balance is $60,000.");
        assertSaid(out, "[A] You deposited 60,000 Money");
        assertSaid(out, "[A] " + P + "You have withdrawn $50,000 from your island balance");
        assertSaid(out, "[B] A withdrawn $50,000 from the island bank: Alpha");
        assertSaid(out, "[console] Balance of A: 90000.0");
    }

    @Test
    void bankRefusesSmallShortAndMalformedAmountsAndMembersLogs() {
        createAlphaWithB();
        // Every refusal must move nothing: 100 is under the minimum, abc fails to parse, 70,000 is
        // more than A's 60,000, and 50,000 is more than the empty island balance, so A keeps
        // 60,000 and the island stays at $0.
        List<String> out = run("console eco A set 60000", "A /is bank d 100", "A /is bank d abc", "A /is bank d 70000",
                "A /is bank w 50000", "B /is bank log", "console eco A", "A /is bank bal");
        assertSaid(out, "[A] You must deposit at least 50,000!");
        assertSaid(out, "[A] \"abc\" is not a number.");
        assertSaid(out, "[A] " + P + "You cannot afford to deposit that amount.");
        assertSaid(out, "[A] " + P + "You cannot afford to withdraw that amount.");
        // B joined as a plain member, whose rank may not view logs.
        assertSaid(out, "[B] " + P + "The island does not allow you to View Logs.");
        assertSaid(out, "[console] Balance of A: 60000.0");
        assertSaid(out, "[A] Your island balance is $0.");
    }

    @Test
    void bankNeedsAnIslandAndTheFeatureSwitch() {
        assertSaid(run("C /is bank bal"), "[C] " + P + "You must be in an island to Manage your teams bank.");
        createAlpha();
        // The switch is flipped in the stored config, and the restarted server reads it.
        restartWith("galacticskyblock_conf", "\"banksystemenabled\": true", "\"banksystemenabled\": false");
        List<String> out = run("A /is bank bal", "A /is bank open");
        assertSaid(out, "[A] This feature is currently disabled :(");
        // No screen may open while the feature is off; every opened screen shows up as an opens
        // line.
        assertTrue(out.stream().noneMatch(l -> l.contains("opens")), String.join("\n", out));
    }

    @Test
    void bankScreenMovesMoneyThroughTheChatAmount() {
        createAlphaWithB();
        run("console eco A set 100000", "A /is bank open");
        // Clicking slot 14 of the screen from bank open leads to the Island Bank screen, whose
        // slot 13 shows both balances.
        List<String> out = run("A click 14");
        assertSaid(out, "[A] opens \"Island Bank\" (27)");
        assertSaid(out, "[A]   13: GOLD_INGOT x1 \"Current Balances\" | Your Balance » 100,000 | Island Balance » 0");
        // Slot 15 asks for a deposit amount, and A's next chat line is taken as that amount rather
        // than sent as chat, which the check that B never sees a line ending in 5000 confirms.
        out = run("A click 15", "A say 5000", "A /is bank bal", "console eco A");
        assertSaid(out, "[A] " + P + "Please input in chat the amount you would like to deposit to your island, enter in 0 if you have changed your mind.");
        assertSaid(out, "[B] ***A has deposited $5,000 into your island balance.");
        assertSaid(out, "[A] Your island balance is $5,000.");
        assertSaid(out, "[console] Balance of A: 95000.0");
        assertTrue(out.stream().noneMatch(l -> l.startsWith("[B]") && l.endsWith("5000")), String.join("\n", out));
        out = run("A /is bank open", "A click 14", "A click 11", "A say 1000", "A /is bank log");
        // After withdrawing 1,000 of 5,000, the notice carries the remaining island balance of
        // 4,000.
        assertSaid(out, "[B] ***A has withdrawn $1,000 from your island balance. 4,000");
        assertSaid(out, "[A] You withdrew 1,000 Money");
    }

    @Test
    void bankChatAmountRefusesBadAmountsEachOnce() {
        createAlpha();
        run("console eco A set 100000");
        String[] deposit = {"A /is bank open", "A click 14", "A click 15"};
        String[] withdraw = {"A /is bank open", "A click 14", "A click 11"};
        // The island balance starts at zero, so the withdraw click is refused before any amount is
        // asked for.
        assertSaid(run(withdraw), "[A] " + P + "You cannot afford to withdraw that amount.");
        run(deposit);
        // The deposit path is reopened before every attempt, which fits a prompt that ends after
        // one answer, valid or not.
        assertSaid(run("A say abc"), "[A] " + P + "The amount you have entered in is invalid.");
        run(deposit);
        assertSaid(run("A say -5"), "[A] " + P + "The amount you have entered cannot be less than 0.");
        run(deposit);
        assertSaid(run("A say 200000"), "[A] " + P + "You cannot afford to deposit that amount.");
        run(deposit);
        run("A say 1000");
        run(withdraw);
        // The withdraw prompt ends after refusing 5,000, so the 7 that follows is plain chat and
        // moves nothing: the island stays at 1,000 and A at 99,000.
        assertSaid(run("A say 5000"), "[A] " + P + "You cannot afford to withdraw that amount.");
        List<String> out = run("A say 7", "A /is bank bal", "console eco A");
        assertSaid(out, "[A] Your island balance is $1,000.");
        assertSaid(out, "[console] Balance of A: 99000.0");
    }

    @Test
    void bankLogShowsNewestFirstKeepsTheNewestRowsAndSurvivesRestart() {
        createAlpha();
        // With the cap lowered to 2, three deposits should leave only the two newest rows.
        restartWith("galacticskyblock_conf", "\"maxIslandBankLogs\": 250", "\"maxIslandBankLogs\": 2");
        run("console eco A set 1000000", "A /is bank d 50000");
        // Real time passes between deposits so that rows get distinct times, which both the
        // trimming and the ordering rely on.
        pause();
        run("A /is bank d 60000");
        pause();
        run("A /is bank d 70000");
        // A restart without config edits shows that the log and the balance are read back from
        // storage.
        server = server.restart();
        List<String> out = run("A /is bank log", "A /is bank bal");
        int newest = out.indexOf("[A] You deposited 70,000 Money");
        // indexOf returns the first match, so the 60,000 row sitting right after the 70,000 row
        // proves newest-first order.
        assertTrue(newest >= 0 && out.indexOf("[A] You deposited 60,000 Money") == newest + 1, String.join("\n", out));
        assertNotSaid(out, "[A] You deposited 50,000 Money");
        // 50,000 + 60,000 + 70,000 = 180,000: trimming the log leaves the balance untouched.
        assertSaid(out, "[A] Your island balance is $180,000.");
    }
}
