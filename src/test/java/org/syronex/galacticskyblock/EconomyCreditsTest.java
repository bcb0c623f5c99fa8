/*
 * Checks island credits: operators and the console add or take credits by island name, and members
 * withdraw credits as a voucher item. Right-clicking a voucher adds its value to the redeemer's
 * island. Every change is announced to the island's members, and a take can push the total below
 * zero. Voucher amounts must still parse under a locale that groups digits with dots.
 */
package org.syronex.galacticskyblock;

import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** /is credits and redeeming the credits voucher. */
class EconomyCreditsTest extends EconomyTest {

    /**
     * Prefix of the plugin's messages, concatenated so that each assertion compares a whole line.
     */
    private static final String P = "ISLAND CORE � ";

    @Test
    void creditsAddShowWithdrawAndRedeemTheVoucher() {
        createAlphaWithB();
        // S is made operator to add credits; A's withdrawal of 500 hands A a voucher, and the
        // interact redeems it, taking the total from 500 back to 1,000.
        List<String> out = run("S op", "S /is credits add Alpha 1000", "A /is credits", "A /is credits withdraw 500",
                "A /is credits bal", "A interact 0 112 0");
        assertSaid(out, "[S] You added 1,000 credits to Alpha increasing the island total to 1,000 credits.");
        assertSaid(out, "[B] S added 1,000 credits to Alpha increasing the island total to 1,000 credits.");
        assertSaid(out, "[A] Your island has a total of 1,000 island credits.");
        assertSaid(out, "[A] A took 500 credits from your island decreasing the island total to 500 credits.");
        assertSaid(out, "[A] Your island has a total of 500 island credits.");
        assertSaid(out, "[B] A added 500 credits to your island increasing the island total to 1,000 credits.");
        // The voucher was used up: a second right-click adds nothing.
        assertSaid(run("A interact 0 112 0", "A /is credits"), "[A] Your island has a total of 1,000 island credits.");
        // Credits added for a player without an island must not reach the Islandless group that
        // /is list shows.
        assertNotSaidPart(run("C move 0 64 0", "S /is credits add C 100"), "Islandless");
    }

    @Test
    void creditsTakeFromBothPathsAndGiveItemFromTheConsole() {
        createAlphaWithB();
        // Both the take subcommand and creditsTake are tried, and each subtracts 100, from 0 to
        // -100 and then -200; B's voucher for 300 brings the total to 100.
        List<String> out = run("A op", "A /is credits take Alpha 100", "A /is creditsTake Alpha 100",
                "console is credits giveitem B 300", "B interact 0 63 0");
        assertSaid(out, "[A] A took 100 credits from your island decreasing the island total to -100 credits.");
        assertSaid(out, "[B] You took 100 credits from your island decreasing the island total to -200 credits.");
        assertSaid(out, "[A] B added 300 credits to your island increasing the island total to 100 credits.");
        // Where the locale groups digits with a dot, the voucher still redeems.
        Locale locale = Locale.getDefault();
        // The default locale is switched for this run only and restored in finally, so later code
        // keeps the original.
        Locale.setDefault(Locale.GERMANY);
        try {
            out = run("console is credits giveitem B 1000", "B interact 0 63 0");
        } finally {
            Locale.setDefault(locale);
        }
        // 1,100 = 100 + 1,000, printed with the dot grouping of the German locale.
        assertSaid(out, "[A] B added 1.000 credits to your island increasing the island total to 1.100 credits.");
    }

    @Test
    void creditsRefuseBadAmountsLowRanksAndIslandlessRedeemers() {
        createAlphaWithB();
        // withdraw 0 breaks the minimum of 1 and withdraw 5 exceeds Alpha's zero credits; C has no
        // island to redeem into, and D quits before the console gives D a voucher.
        List<String> out = run("A /is credits withdraw 0", "A /is credits withdraw 5", "B /is credits",
                "C move 0 64 0", "console is credits giveitem C 300", "C interact 0 63 0", "C /is credits withdraw 5",
                "D move 0 64 0", "D quit", "console is credits giveitem D 300", "console is credits add Alpha 5", "console is credits");
        assertSaid(out, "[A] You must have a value of 1 and over");
        assertSaid(out, "[A] Your island currently doesn't have this many credits!");
        assertSaid(out, "[B] " + P + "The island does not allow you to View your island credits.");
        assertSaid(out, "[C] You can't redeem credits to a system islands!");
        assertSaid(out, "[C] " + P + "You must be in an island to withdraws team credits.");
        assertSaid(out, "[console] You can only give credit items to players!");
        assertSaid(out, "[console] This command can only be used by ingame players.");
        assertSaid(out, "[console] " + P + "You need an island to execute this command!");
    }
}
