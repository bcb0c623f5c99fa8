/*
 * Covers the island's discord and PayPal links: setting each one with its length and character
 * checks, the rank each needs, and clearing the discord link. The PayPal email is read back by
 * island name, including after a restart, and only by the leader or the console.
 */
package org.syronex.galacticskyblock;

import java.util.List;

import org.junit.jupiter.api.Test;

/** /is setdiscord, /is setpaypal and /is checkpaypal. */
class EconomyLinksTest extends EconomyTest {

    /**
     * Prefix of the plugin's messages, concatenated so that each assertion compares a whole line.
     */
    private static final String P = "ISLAND CORE � ";

    @Test
    void setDiscordSetsAndClearsTheLink() {
        createAlpha();
        // The bare discord command clears the link that was set just before.
        List<String> out = run("A /is setdiscord discord.gg/abc", "A /is discord");
        assertSaid(out, "[A] " + P + "You have just set your discord link to discord.gg/abc.");
        assertSaid(out, "[A] " + P + "You have just removed the discord URL from your island.");
    }

    @Test
    void setDiscordRefusesBadLinksMembersAndTheIslandless() {
        createAlphaWithB();
        List<String> out = run("A /is setdiscord ab", "A /is setdiscord disc@rd.gg", "B /is setdiscord discord.gg/xyz",
                "C /is setdiscord discord.gg/abc");
        assertSaid(out, "[A] " + P + "Your discord link must be between 5 and 24 characters long.");
        assertSaid(out, "[A] " + P + "The link you have entered has some invalid characters in it.");
        assertSaid(out, "[B] " + P + "The island does not allow you to Set your Island Discord.");
        assertSaid(out, "[C] " + P + "You must be in an island to Set the discord of your team.");
    }

    @Test
    void setPaypalStoresTheEmailOverRestart() {
        createAlpha();
        assertSaid(run("A /is setpaypal a@b.com"), "[A] " + P + "You have just set your paypal link to a@b.com.");
        // The email is read back after a restart, so it must come from storage.
        server = server.restart();
        assertSaid(run("console is checkpaypal Alpha"), "[console] " + P + "PayPal email for Alpha: a@b.com.");
    }

    @Test
    void setPaypalNeedsALeaderAndAFittingLength() {
        createAlphaWithB();
        List<String> out = run("A /is setpaypal ab", "B /is setpaypal b@b.com");
        assertSaid(out, "[A] " + P + "Your paypal link must be between 5 and 200 characters long.");
        assertSaid(out, "[B] " + P + "You must be Leader or higher to Set your team paypal for payouts.");
    }

    @Test
    void checkPaypalAnswersTheLeaderOnly() {
        createAlphaWithB();
        // The first check runs before any email is set, Zzz names no island, and the console with
        // no argument has no island of its own.
        List<String> out = run("A /is checkpaypal", "B /is checkpaypal", "A /is setpaypal a@b.com", "A /is checkpaypal", "A /is checkpaypal Zzz", "console is checkpaypal");
        assertSaid(out, "[A] " + P + "your island PayPal is not currently set.");
        assertSaid(out, "[B] You don't have permission to do that.");
        assertSaid(out, "[A] " + P + "PayPal email for Alpha: a@b.com.");
        assertSaid(out, "[A] " + P + "The island you specified could not be found.");
        assertSaid(out, "[console] " + P + "You are not in an island and did not specify an island to show information for.");
    }
}
