/*
 * Holds the island plugin's player-facing messages as a MassiveCore Entity whose public fields
 * carry default texts, reached through one static instance. The static set stores that instance
 * and get hands it back, so set has to run before any caller reads a message, or get returns null.
 * The texts use ampersand color codes and three placeholder styles: positional %s slots, named
 * {token} slots and one %player% slot. Each caller has to fill a field in the style that field's
 * text uses.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.MUtil;

import java.util.List;

/**
 * Passes its own type as the Entity type argument, the self-referencing generic form that lets
 * inherited Entity methods work with LangConf directly.
 */
public class LangConf extends Entity<LangConf> {

    // STATIC
    private static LangConf i;

    /**
     * Returns whatever instance set last stored, with no lazy creation, so it is null until set
     * has been called once.
     */
    public static LangConf get() {
        return i;
    }

    /**
     * Replaces the shared instance, and every later get call returns the new object. Passing null
     * makes get return null again.
     */
    public static void set(LangConf i) {
        // The parameter has the same name as the static field, so the class-name qualifier is what
        // makes this assign the field. Without it the parameter would only be assigned to itself
        // and get would keep returning the old value.
        LangConf.i = i;
    }

    // FIELDS
    public String msgNoWarpsSet = "&e&lISLAND CORE &8\uFFFD &cThis island currently has zero warps!";
    /**
     * Most fields below start with the same yellow bold header, a dark gray separator character
     * and a color for the body. No shared constant exists, so changing the header means editing
     * every field that has it.
     */
    public String msgMustGiveLeader = "&e&lISLAND CORE &8\uFFFD &cYou must give the leader role to someone else first.";

    /**
     * Built with MUtil.list, so each of the three elements is its own line of text. None of them
     * has a placeholder, so the lines need no filling before they are shown.
     */
    public List<String> msgPostIslandCreate = MUtil.list(
            "&e&lISLAND CORE &8\uFFFD &fYou should now:",
            "&e/is setpaypal [paypal]",
            "&e/is setdiscord [Discord]"
    );

    /**
     * Its one %s slot takes the name of the chat mode the player was switched back to. The slot is
     * shown in white, between red text.
     */
    public String msgNoLongerInTeamChat = "&e&lISLAND CORE &8\uFFFD &cYou are no longer in an island, therefore your chat mode has been set back to &f%s&c.";

    public String msgIslandTopRecalcBegun = "&e&lISLAND CORE &8\uFFFD &fAn Island Top value recalculation has started.";
    /**
     * Takes two slots in order, completed count then failed count. For example 40 and 2 give
     * "...with 40 completed, and 2 failed."
     */
    public String msgIslandTopRecalcComplete = "&e&lISLAND CORE &8\uFFFD &fIsland Top recalculation has been complete with &e%s&f completed, and &e%s&f failed.";
    public String msgBreedingLimitReached = "&e&lISLAND CORE &8\uFFFD &cIsland animal breeding limit of &f%s&c reached.";
    /**
     * The first slot is the limit and the second is what it applies to, because that is the order
     * they appear in the sentence. For example 10 and a mob type read "Limit of 10 has been
     * reached for" that type.
     */
    public String msgEntityLimitReached = "&e&lISLAND CORE &8\uFFFD &cLimit of &f%s&c has been reached for &f%s&c.";
    /**
     * The slot finishes the phrase "allow you to", so a verb phrase such as an action name fits
     * it.
     */
    public String msgNoPermissionTo = "&e&lISLAND CORE &8\uFFFD &cThe island does not allow you to &f%s&c.";
    public String msgIslandIsLocked = "&e&lISLAND CORE &8\uFFFD &cThat island is locked to outsiders.";
    public String msgNowEnteringIsland = "&e&lISLAND CORE &8\uFFFD &fYou are now entering &e%s&f's Island.";
    public String msgNowExitingIsland = "&e&lISLAND CORE &8\uFFFD &fYou are now exiting &e%s&f's Island.";
    public String msgPvPNotAllowed = "&e&lISLAND CORE &8\uFFFD &cPvP is not allowed on this island.";
    public String msgNoPvPArea = "&e&lISLAND CORE &8\uFFFD &cYou are not currently within a PvP area.";
    public String msgIslandProtected = "&e&lISLAND CORE &8\uFFFD &cYou cannot do that on this island.";
    /**
     * The slot finishes "to ..." with no color code around it, so it keeps the red of the text
     * before it.
     */
    public String msgMustBeInIsland = "&e&lISLAND CORE &8\uFFFD &cYou must be in an island to %s.";
    public String msgIslandDisbanded = "&e&lISLAND CORE &8\uFFFD &fThe island &e%s&f was disbanded.";
    public String msgIslandReset = "&e&lISLAND CORE &8\uFFFD &fThe island &e%s&f has been reset, so everyone apart from the leader was removed.";
    /**
     * Takes the removed leader first and the promoted member second.
     */
    public String msgIslandLeaderReplaced = "&e&lISLAND CORE &8\uFFFD &fThe old island leader &e%s&f has been removed, and &e%s&f has been promoted to the new leader.";
    public String msgIslandNotFound = "&e&lISLAND CORE &8\uFFFD &cThe island you specified could not be found.";
    public String msgMustLeaveIsland = "&e&lISLAND CORE &8\uFFFD &cYou must leave your island first in order to do that.";
    /**
     * Takes the minimum role first and the action second, for example a role name and a command
     * verb.
     */
    public String msgMustHaveRole = "&e&lISLAND CORE &8\uFFFD &cYou must be &f%s&c or higher to &f%s.";
    public String msgCannotAttackFriendlies = "&e&lISLAND CORE &8\uFFFD &cYou cannot attack your own island members.";
    public String msgAltsCommandNotEnabled = "&e&lISLAND CORE &8\uFFFD &cThe island alts command is not currently enabled.";
    public String msgAltsClosedChanged = "&e&lISLAND CORE &8\uFFFD &e%s&f have marked your island alts as closed.";
    /**
     * Takes the player who removed the invite first and the removed alt second.
     */
    public String msgAltsDeinvited = "&e&lISLAND CORE &8\uFFFD &e%s&f has just deinvited &e%s&f from your island as an alt.";
    public String msgAltsDeinvitedNot = "&e&lISLAND CORE &8\uFFFD &cThis player is not currently invited to your island.";
    public String msgAltsInvitedAlready = "&e&lISLAND CORE &8\uFFFD &cYou cannot invite this player to become an alt as they're already invited.";
    public String msgAltsInvitedIsland = "&e&lISLAND CORE &8\uFFFD &e%s&f has just invited &e%s&f to your island as an alt.";
    public String msgAltsInvitedAlreadyGot = "&e&lISLAND CORE &8\uFFFD &cYou cannot invite this player to become an alt as they're already in an island.";
    public String msgAltsJoinCannot = "&e&lISLAND CORE &8\uFFFD &cYou cannot join that island as an alt as you haven't been invited.";
    public String msgAltsJoinFull = "&e&lISLAND CORE &8\uFFFD &cYou cannot join that island as an alt as they have reached their capacity.";
    public String msgAltsJoinedIsland = "&e&lISLAND CORE &8\uFFFD &e%s&f joined your island&f.";
    public String msgAltsJoinJoined = "&e&lISLAND CORE &8\uFFFD &e%s&f successfully joined &e%s&f.";
    public String msgAltsOpenChanged = "&e&lISLAND CORE &8\uFFFD &e%s&f has marked your island alts as opened.";
    public String msgBanSelf = "&e&lISLAND CORE &8\uFFFD &cYou cannot ban yourself.";
    public String msgBanLeader = "&e&lISLAND CORE &8\uFFFD &cYou cannot ban the leader of the island.";
    public String msgBanHigherRel = "&e&lISLAND CORE &8\uFFFD &cYou cannot ban players that have a higher role than you.";
    public String msgBanSameRel = "&e&lISLAND CORE &8\uFFFD &cYou cannot ban players with the same role as you.";
    public String msgBanAlready = "&e&lISLAND CORE &8\uFFFD &cThat player is already banned from the island.";
    public String msgBanCannot = "&e&lISLAND CORE &8\uFFFD &cYou cannot ban that player.";
    public String msgBanBanned = "&e&lISLAND CORE &8\uFFFD &e%s&f banned &e%s&f from the island!";
    public String msgBanSame = "&e&lISLAND CORE &8\uFFFD &e%s&f banned you from &e%s&f!";
    public String msgBankLogsMustSpecifyIsland = "&e&lISLAND CORE &8\uFFFD &cYou must specify an island to view bank logs from console.";
    public String msgBankLogsFetching = "&e&lISLAND CORE &8\uFFFD &fFetching Island Bank logs..";
    public String msgIslandChatToggled = "&e&lISLAND CORE &8\uFFFD &fYou just toggled chat mode to &e%s&f.";
    /**
     * Takes the island name first and the email second. The email is shown in green.
     */
    public String msgIslandPaypal = "&e&lISLAND CORE &8\uFFFD &fPayPal email for &e%s&f: &a%s&f.";
    /**
     * The slot comes right after the separator, before the red text, so it needs its own color
     * code and a possessive wording to read naturally.
     */
    public String msgIslandPaypalNotSet = "&e&lISLAND CORE &8\uFFFD %s&c PayPal is not currently set.";
    public String msgChestMustBeInIsland = "&e&lISLAND CORE &8\uFFFD &cYou must be in an island in order to access the Island Chest.";
    public String msgChestNotUnlocked = "&e&lISLAND CORE &8\uFFFD &cYou have not unlocked the Island Chest yet. You can do this by from the &f/is upgrade&c menu.";
    public String msgChestFailedToOpen = "&e&lISLAND CORE &8\uFFFD &cSomething went wrong while opening the island chest.";
    public String msgChestAlreadyOpen = "&e&lISLAND CORE &8\uFFFD &cYou already have an island chest open.";
    public String msgChestLogsMustSpecifyIsland = "&e&lISLAND CORE &8\uFFFD &cYou must specify an island to view chest logs from console.";
    public String msgChestLogsFetching = "&e&lISLAND CORE &8\uFFFD &fFetching Island Chest logs..";
    /**
     * The slot is the player's place in the creation queue.
     */
    public String msgCreatingIsland = "&e&lISLAND CORE &8\uFFFD &fYour island is now &e%s&f in the queue to be created...";
    /**
     * The slot is followed directly by "ms", so it expects a bare number of milliseconds, for
     * example 1250 gives "1250ms".
     */
    public String msgCreatedIsland = "&e&lISLAND CORE &8\uFFFD &fYour island has been created! Island took &e%sms&f to be created since you joined the queue.";
    public String msgCreatingNameTaken = "&e&lISLAND CORE &8\uFFFD &cThat island name is taken.";
    public String msgCreateNoPermission = "&e&lISLAND CORE &8\uFFFD &cYou do not have permission to use this schematic. Please purchase a rank at &fhttps://store.server.example/";
    public String msgDeinviteNoneInvited = "&e&lISLAND CORE &8\uFFFD &cNo one is currently invited to your island.";
    public String msgDeinviteAlreadyMember = "&e&lISLAND CORE &8\uFFFD &f%s&c is already a member of your island.";
    public String msgDeinviteRevoked = "&e&lISLAND CORE &8\uFFFD &f%s&c revoked your invitation to &f%s&c.";
    public String msgDeinviteRevokedIsland = "&e&lISLAND CORE &8\uFFFD &e%s&f revoked &e%s's&f invitation.";
    /**
     * Takes the acting player and then the number of invitations revoked.
     */
    public String msgDeinviteRevokedAll = "&e&lISLAND CORE &8\uFFFD &e%s&f revoked all &e%s&f pending invitations from your island.";
    /**
     * The embedded newline puts the description on a second line, shown in gray, below the header
     * line that names the player.
     */
    public String msgDescChanged = "&e&lISLAND CORE &8\uFFFD &e%s&f set your island description to:\n&7%s";
    public String msgMustRemovePlayers = "&e&lISLAND CORE &8\uFFFD &cYou must first kick all members of the island in order to disband it.";
    /**
     * The text asks the player to run the command again. The message itself keeps no state, so the
     * confirm step has to be handled by whoever sends it.
     */
    public String msgDisbandConfirmation = "&e&lISLAND CORE &8\uFFFD &fYou are about to completely disband and remove your island. This includes all blocks, balance, upgrades and other data. Type the command again to confirm.";
    public String msgExtraValueGiven = "&e&lISLAND CORE &8\uFFFD &fYou have just given &e%s %s&f extra island value. Now recalculating their worth.";
    public String msgExtraValueSet = "&e&lISLAND CORE &8\uFFFD &fYou have just set &e%s's&f extra island value to &e%s&f. Now recalculating their worth.";
    public String msgExtraValueTaken = "&e&lISLAND CORE &8\uFFFD &fYou have just taken &e%s&f extra island value from &e%s&f. Now recalculating their worth.";
    public String msgExtraValueView = "&e&lISLAND CORE &8\uFFFD &e%s&f's extra island value is &e%s&f.";
    public String msgFlyTimedOut = "&e&lISLAND CORE &8\uFFFD &fYour island flight has ran out! Make sure to vote with &e/vote&f to receive more flight time.";
    public String msgFlyEnabled = "&e&lISLAND CORE &8\uFFFD &fIsland Fly has just been &aenabled&f.";
    /**
     * The slot is the remaining fly time as already formatted text, placed in yellow.
     */
    public String msgFlyEnabledExpires = "&e&lISLAND CORE &8\uFFFD &fIsland Fly has just been &aenabled&f. Your fly will expire in &e%s&f.";
    public String msgFlyDisabled = "&e&lISLAND CORE &8\uFFFD &fIsland Fly has just been &cdisabled&f.";
    public String msgFlyCannotFly = "&e&lISLAND CORE &8\uFFFD &cYou can only enable fly at your own island.";
    /**
     * Unlike the other message fields this one has no msg prefix, so code that refers to it by
     * name must use islandGoNone.
     */
    public String islandGoNone = "&e&lISLAND CORE &8\uFFFD &cYou must either specify an island or belong to an island yourself to go home.";
    public String msgInviteAlreadyMember = "&e&lISLAND CORE &8\uFFFD &f%s&c is already a member of your island.";
    public String msgInviteBanned = "&e&lISLAND CORE &8\uFFFD &f%s&c cannot be invited to your island, as they are currently banned.";
    public String msgInviteAlreadyInvited = "&e&lISLAND CORE &8\uFFFD &f%s&c is already invited to your island.";
    public String msgInvitedToIsland = "&e&lISLAND CORE &8\uFFFD &e%s&f invited you to the island &e%s&f.";
    public String msgInvitedIsland = "&e&lISLAND CORE &8\uFFFD &e%s&f invited &e%s&f to join your island.";
    public String msgInvitedClickHere = "&e&lISLAND CORE &8\uFFFD &fClick here to join &e%s&f.";
    /**
     * Has three slots: the player, a word that joins the name to "already", and the island.
     */
    public String msgJoinAlreadyMember = "&e&lISLAND CORE &8\uFFFD &e%s&f %s already a member of &e%s&f.";
    public String msgJoinAlreadyOnIsland = "&e&lISLAND CORE &8\uFFFD &f%s&c must leave %s current island first.";
    /**
     * Takes the island, the member limit and then the player who cannot join, in that order.
     */
    public String msgJoinIslandFull = "&e&lISLAND CORE &8\uFFFD &cThe island &f%s&c is at the limit of &f%s&c members, so &f%s&c cannot join.";
    public String msgJoinBanned = "&e&lISLAND CORE &8\uFFFD &f%s&c %s banned from joining &f%s&c.";
    public String msgJoinRequiresInvite = "&e&lISLAND CORE &8\uFFFD &cThis island requires invitation.";
    public String msgJoinTriedToJoin = "&e&lISLAND CORE &8\uFFFD &f%s&c tried to join your island.";
    public String msgJoinMoved = "&e&lISLAND CORE &8\uFFFD &e%s&f moved you into the island &e%s&f.";
    public String msgJoinJoinedIsland = "&e&lISLAND CORE &8\uFFFD &e%s&f joined your island&f.";
    public String msgJoinJoined = "&e&lISLAND CORE &8\uFFFD &e%s&f successfully joined &e%s&f.";
    public String msgKickNotInIsland = "&e&lISLAND CORE &8\uFFFD &cYou cannot kick that player as they do not belong to your island.";
    public String msgKickSelf = "&e&lISLAND CORE &8\uFFFD &cYou cannot kick yourself.";
    public String msgKickLeader = "&e&lISLAND CORE &8\uFFFD &cYou cannot kick the island leader.";
    public String msgKickHigherRank = "&e&lISLAND CORE &8\uFFFD &cYou cannot kick someone with a higher rank than you.";
    public String msgKickRankEqual = "&e&lISLAND CORE &8\uFFFD &cYou cannot kick someone with the same rank as you.";
    public String msgKickCannot = "&e&lISLAND CORE &8\uFFFD &cYou cannot kick that player.";
    public String msgKickKickedIsland = "&e&lISLAND CORE &8\uFFFD &e%s&f kicked &e%s&f from the island.";
    public String msgKickKicked = "&e&lISLAND CORE &8\uFFFD &e%s&f kicked you from &e%s&f!";
    public String msgKickKickedOther = "&e&lISLAND CORE &8\uFFFD &fYou kicked &e%s&f from the island &e%s&f.";
    public String msgLeaderSelf = "&e&lISLAND CORE &8\uFFFD &cYou are already the leader of the island.";
    public String msgLeaderNotInIsland = "&e&lISLAND CORE &8\uFFFD &cThe target does not have an island.";
    public String msgLeaderNotSameIsland = "&e&lISLAND CORE &8\uFFFD &cThe target is not on the same island as you.";
    public String msgLeaderNotCo = "&e&lISLAND CORE &8\uFFFD &cThe target is not a co-leader of your island.";
    public String msgLeaderPromoted = "&e&lISLAND CORE &8\uFFFD &e%s&f has promoted &e%s&f to leader of your island.";
    public String msgLeaveLeader = "&e&lISLAND CORE &8\uFFFD &cAs the island leader, you cannot leave. However you can &f/is disband&c.";
    public String msgLeaveLeft = "&e&lISLAND CORE &8\uFFFD &e%s&f has left your island.";
    /**
     * Uses a gold header instead of the yellow one, so a header search for the yellow form misses
     * this field.
     */
    public String msgLevelLeveledUp = "&6&lISLAND CORE &8\uFFFD &eYour island just just leveled up to &6%s&e!";
    public String msgLevelNotInIsland = "&e&lISLAND CORE &8\uFFFD &cYou must be in an island in order to pickup island value.";
    public String msgLevelCollected = "&e&lISLAND CORE &8\uFFFD &fYou have collected &e%s&f island value.";
    /**
     * The first slot comes straight before "island" with no apostrophe, so the caller has to pass
     * a possessive form.
     */
    public String msgLevelView = "&e&lISLAND CORE &8\uFFFD &f%s island is level &e%s&f.";
    public String msgLockLocked = "&e&lISLAND CORE &8\uFFFD &e%s&f has just locked your island, removing access to anyone outside your island.";
    public String msgLockUnlocked = "&e&lISLAND CORE &8\uFFFD &e%s&f has just unlocked your island, allowing anyone outside your island to access it again.";
    public String msgNameChanged = "&e&lISLAND CORE &8\uFFFD &fThe island name has been changed to &e%s&f.";
    /**
     * The slot follows the colon with no color code, so it stays white unless the passed text
     * carries its own color.
     */
    public String msgOverrideToggled = "&e&lISLAND CORE &8\uFFFD &fYou have just toggled override mode to: %s";
    public String msgPointsCommandNotEnabled = "&e&lISLAND CORE &8\uFFFD &cThe island points command is not currently enabled.";
    public String msgPointsLeveledUp = "&e&lISLAND CORE &8\uFFFD &eYour island has just leveled up to &6%s&e!";
    public String msgPointsGiven = "&e&lISLAND CORE &8\uFFFD &fYou have just given &e%s %s&f island point(s).";
    public String msgPointsSet = "&e&lISLAND CORE &8\uFFFD &fYou have just set &e%s's&f island points to &e%s&f.";
    public String msgPointsTaken = "&e&lISLAND CORE &8\uFFFD &fYou have just taken &e%s&f island point(s) &e%s&f.";
    public String msgMustWaitToCalc = "&e&lISLAND CORE &8\uFFFD &cYou must wait &f%s&c before you can calculate your island value again.";
    public String msgIslandLevel = "&e&lISLAND CORE &8\uFFFD &fYour island value is &e%s points&f which equals &e%s levels&f.";
    public String msgGlobalRecalc = "&e&lISLAND CORE &8\uFFFD &cThere is currently a global recalculation in progress.";
    public String msgRecalcBeginning = "&e&lISLAND CORE &8\uFFFD &fYou have begun your island recalculation...";
    public String msgRecalcIslandIssue = "&e&lISLAND CORE &8\uFFFD &cYour island is detached and therefore your island recalculation failed.";
    public String msgRecalcFinished = "&e&lISLAND CORE &8\uFFFD &fYour island recalculation has been complete, and you have &e%s points&f which equals &e%s levels&f.";
    public String msgSetDiscordRemoved = "&e&lISLAND CORE &8\uFFFD &cYou have just removed the discord URL from your island.";
    public String msgSetDiscordCharacterLimits = "&e&lISLAND CORE &8\uFFFD &cYour discord link must be between &f%s&c and &f%s&c characters long.";
    public String msgSetDiscordInvalidLink = "&e&lISLAND CORE &8\uFFFD &cThe link you have entered has some invalid characters in it.";
    public String msgSetDiscordUpdated = "&e&lISLAND CORE &8\uFFFD &fYou have just set your discord link to &e%s&f.";
    public String msgSetHomeTerritory = "&e&lISLAND CORE &8\uFFFD &cYou can only set the island home within your land.";
    public String msgSetHomeUpdated = "&e&lISLAND CORE &8\uFFFD &fYou have updated the island home for &e%s&f.";
    public String msgSetPaypalCharacterLimits = "&e&lISLAND CORE &8\uFFFD &cYour paypal link must be between &f%s&c and &f%s&c characters long.";
    public String msgSetPaypalUpdated = "&e&lISLAND CORE &8\uFFFD &fYou have just set your paypal link to &e%s&f.";
    public String msgSettingsPvPEnabled = "&e&lISLAND CORE &8\uFFFD &fPvP has just been &aenabled&f on this island, beware!";
    public String msgSettingsPvPDisabled = "&e&lISLAND CORE &8\uFFFD &fPvP has just been &cdisabled&f on this island, you can now relax.";
    public String msgSetWarpAlready = "&e&lISLAND CORE &8\uFFFD &cThe name you have specified is already taken as a warp name.";
    public String msgSetWarpLimit = "&e&lISLAND CORE &8\uFFFD &cYou cannot set anymore warps on your island.";
    public String msgSetWarpNotOnIsland = "&e&lISLAND CORE &8\uFFFD &cThe location for your island warp is not on your island.";
    public String msgSetWarpCreatedIsland = "&e&lISLAND CORE &8\uFFFD &e%s&f has created a new island warp.";
    public String msgSetWarpCharacterLimits = "&e&lISLAND CORE &8\uFFFD &cYour warp name must be between &f%s&c and &f%s&c characters long.";
    public String msgWarpTeleporting = "&e&lISLAND CORE &8\uFFFD &fYou are teleporting to the warp &e%s&f.";
    public String msgIsntWarp = "&e&lISLAND CORE &8\uFFFD &fThe warp &e%s&f does not exist.";
    public String msgShowNoIsland = "&e&lISLAND CORE &8\uFFFD &cYou are not in an island and did not specify an island to show information for.";
    /**
     * Each element is one line of the island info view, shown in list order. It uses named tokens
     * such as {name}, {position}, {id} and {onlineCount}, which have to be replaced by name rather
     * than position. The single-space element is a blank spacer line between the value lines and
     * the member lines.
     */
    public List<String> msgShow = MUtil.list(
            "&8&m----------&6&l {name} &8(&f#{position}&8) &8&m----------",
            "&eID: &f{id}",
            "&eAge: &f{age}",
            "&eDescription: &f{description}",
            "&eUpgrades Unlocked: &f{upgrades}",
            "&eIsland Value: &f{islandValue}",
            "&eBank Values: &f{bankValues}",
            " ",
            "&eMembers Online ({onlineCount}): &f{onlineMembers}",
            "&eMembers Offline ({offlineCount}): &f{offlineMembers}"

    );
    public String msgSpyNoPerms = "&e&lISLAND CORE &8\uFFFD &cYou do not have access to toggle island spy!";
    public String msgSpyToggled = "&e&lISLAND CORE &8\uFFFD &fYou have just toggled island chat spy.";
    public String msgIslandStrike = "&e&lISLAND CORE &8\uFFFD &fYou have just striked &e%s&f for &e%s&f. It can be viewed from the &e/is top&f list.";
    public String msgTeamCannotDemoteLeader = "&e&lISLAND CORE &8\uFFFD &cYou cannot demote the leader.";
    public String msgTeamCannotChangeAltRel = "&e&lISLAND CORE &8\uFFFD &cYou cannot change an alt's role.";
    /**
     * Has four slots in sentence order: the actor, a verb, a role or rank word, and the target
     * player.
     */
    public String msgTeamAction = "&e&lISLAND CORE &8\uFFFD &e%s&f has just &e%s %s&f to &e%s&f.";
    public String msgTopUpdateNoPerm = "&e&lISLAND CORE &8\uFFFD &cYou do not have permission to recalculate the island top.";
    public String msgTopUpdateInProgress = "&e&lISLAND CORE &8\uFFFD &cThere is already a top recalculation in progress.";
    /**
     * The slot is the total number of islands queued for the recalculation.
     */
    public String msgTopUpdateStarted = "&e&lISLAND CORE &8\uFFFD &fYou have begun an island top recalculation for a total of &e%s&f islands.";
    public String msgUnbanNotBanned = "&e&lISLAND CORE &8\uFFFD &cThat player is not banned from your island.";
    public String msgUnbanUnbanned = "&e&lISLAND CORE &8\uFFFD &e%s&f unbanned &e%s&f from the island.";
    public String msgBankCannotAfford = "&e&lISLAND CORE &8\uFFFD &cYou cannot afford to &f%s&c that amount.";
    public String msgBankDepositedMessage = "&e&lISLAND CORE &8\uFFFD &aYou have deposited &2$%s &ainto your island balance";
    public String msgBankWithdrawMessage = "&e&lISLAND CORE &8\uFFFD &aYou have withdrawn &2$%s &afrom your island balance";
    /**
     * The newline moves the current balance onto its own line. Its only slot is that balance, and
     * the "enter 0" wording is just text.
     */
    public String msgBankDeposit = "&e&lISLAND CORE &8\uFFFD &fPlease input in chat the amount you would like to deposit to your island, enter in &e0&f if you have changed your mind.\n&fYou currently have: &e%s.";
    public String msgBankWithdraw = "&e&lISLAND CORE &8\uFFFD &fPlease input in chat the amount you would like to withdraw from your island, enter in &e0&f if you have changed your mind.\n&fYou currently have: &e%s.";
    public String msgBankInvalidNumber = "&e&lISLAND CORE &8\uFFFD &cThe amount you have entered in is invalid.";
    public String msgBankCannotBeLessThanZero = "&e&lISLAND CORE &8\uFFFD &cThe amount you have entered cannot be less than 0.";
    public String msgBankCannotAffordDeposit = "&e&lISLAND CORE &8\uFFFD &cYou cannot afford to deposit that amount.";
    public String msgBankCannotAffordWithdraw = "&e&lISLAND CORE &8\uFFFD &cYou cannot afford to withdraw that amount.";
    public String msgUpgradeMaxLevel = "&e&lISLAND CORE &8\uFFFD &cThat upgrade cannot be upgraded anymore as it is already at max level.";
    public String msgUpgradeCannotAfford = "&e&lISLAND CORE &8\uFFFD &cYou cannot afford that upgrade, as you are missing &f%s&c.";
    public String msgUpgradePurchased = "&e&lISLAND CORE &8\uFFFD &e%s&f has just purchased &eLevel %s %s&f Upgrade!";
    public String msgValueCommandNotEnabled = "&e&lISLAND CORE &8\uFFFD &cThe island value command is not currently enabled.";
    public String msgMustWaitForCreation = "&e&lISLAND CORE &8\uFFFD &cYou are currently in the queue to create an island, you must wait for that to be completed before you can interact with other islands.";
    public String defaultTeleportingMessage = "&e&lISLAND CORE &8\uFFFD &fTeleporting...";
    public String teleportingMessageWithReason = "&e&lISLAND CORE &8\uFFFD &fTeleporting you to &e%s&f.";
    public String teamChatFormat = "&8&l[&2&lTC&8&l] &a%s &8\uFFFD &f%s";
    public String teamChatSpyFormat = "&8&l[&2&lTC-Spy&8&l] &a%s &8\uFFFD &f%s";
    /**
     * Has no header or color code, unlike most fields, so it reads as plain text wherever it is
     * sent.
     */
    public String islandsLeftRecalcFormat = "%s islands left to recalculate.";
    /**
     * Uses named tokens rather than %s. The dollar sign before {value} is literal text, because
     * Java does no template expansion in string literals.
     */
    public String msgTopRow = "&6{position}. {islandName} &6Total: &7${value}";
    public String msgFeatureDisabled = "&cThis feature is currently disabled :(";
    /**
     * This is the only text with a %player% token, a third placeholder style, so neither %s
     * formatting nor {token} replacement fills it.
     */
    public String msgNeedToRosterAddBeforeInvite = "&e&lISLAND CORE &8\uFFFD &cYou are required to /is roster add %player% before you can invite!";
    /**
     * From here on most fields use {token} placeholders and many have no header, so they show just
     * their own colored text.
     */
    public String msgTotalIslandCredits = "{islandName} &ehas a total of &6{amount} &eisland credits.";
    public String msgNeedIsland = "&e&lISLAND CORE &8\uFFFD &eYou need an island to execute this command!";
    public String msgMissionBegun = "&6{player} &7has begun spinning a new mission... Please check back soon.";
    public String msgMissionLeader = "&cPlease ask your island leader to start a island mission.";
    /**
     * "${amount}" is a literal dollar sign next to the {amount} token, so replacing {amount} with
     * 50 gives "$50".
     */
    public String msgTeamsBankBalance = "&aYour island &ebalance is &d${amount}&e.";
    public String msgMinimumMoneyRequired = "&cYou must deposit at least {amount}!";
    public String msgDepositedAllIsland = "&a{player} &edeposited &a${amount} &ein the island bank: &a{island_name}";
    public String msgMinimumWithdrawMoneyRequired = "&cYou must withdraw at least {amount}!";
    public String msgWithdrawAllIsland = "&a{player} &ewithdrawn &a${amount} &efrom the island bank: &a{island_name}";
    public String msgOnlyCreditsPlayers = "&cYou can only give credit items to players!";
    public String msgCantRedeemCreditsInNone = "&cYou can't redeem credits to a system islands!";
    public String msgPlayerRedeemedCreditsAll = "&a{player} &eadded &6{amount} &ecredits to &a{island_name} &eincreasing the island total to &6{total} &ecredits.";
    public String msgCreditsPlayerTookAdmin = "&a{player} &etook &6{amount} &ecredits from &a{island_name} &edecreasing the island total to &6{total} &ecredits.";
    public String msgValueOver1 = "&cYou must have a value of 1 and over";
    public String msgIslandNoCredits = "&cYour island currently doesn't have this many credits!";
    public String msgCreditsIslandPlayerTook = "&a{player} &etook &6{amount} &ecredits from &a{island_name} &edecreasing the island total to &6{total} &ecredits.";
    public String msgUnFocusedPlayer = "&a{focused_player} &ehas been unfocused by &6{player}&e.";
    public String msgFocusedPlayer = "&a{focused_player} &ehas been focused by &6{player}&e.";
    public String msgPlayerNotFocused = "&a{island_name} &edoes not currently have a player focused.";
    public String msgNoBlockData = "&eNo data was found for that block.";
    public String msgInspectDisabledCurrently = "&cInspecting is currently not available at this time. Please contact an administrator.";
    public String msgCurrentlySpinning = "&cSomeone is currently spinning a new mission... Please wait...";
    public String msgCantSetRosterKicksNeg = "&cYou can not set a island's roster kicks negative.";
    /**
     * {island} here is a different token name from the {island_name} used in nearby fields.
     */
    public String msgKicksRemaining = "&a{island} &enow has &6{amount} &eroster kicks remaining.";
    /**
     * {status} is filled with text that carries its own color, and the trailing &e restores yellow
     * before the period.
     */
    public String msgChunksAlreadyStatus = "&eChunk particles are already {status}&e.";
    public String msgChunksNowStatus = "&eChunk particles are now {status}&e.";
    public String msgUpgradeMaxedAlreadyUpgrade = "&cThis upgrade is already maxed out!";
    public String msgUpgradeHigherLevelAlreadyUpgrade = "&cThis Island is a higher level than this!";
    public String msgAlreadyThisLevelUpgrade = "&cThis Island is already this level";
    /**
     * {level} is shown inside parentheses as the maximum allowed level.
     */
    public String msgCantGoAboveMaxUpgradeLevel = "&cYou cannot go above max level! ({level})";
    /**
     * Needs {island_name}, {upgrade} and {level} replaced.
     */
    public String msgAdminUpgrade = "&aYou have leveled up the island {island_name} {upgrade} upgrade to level {level}!";
    public String msgTeamNotFound = "&cYou are not in an island and did not specify an island to show information for.";
    public String msgPlayerMutedAlready = "&e&lISLAND CORE &8\uFFFD &e{player} &fis already muted in your team chat!";
    public String msgYouCannotMuteYourself = "&e&lISLAND CORE &8\uFFFD &fYou cannot mute yourself!";
    public String msgCannotMuteThisPlayer = "&e&lISLAND CORE &8\uFFFD &fYou cannot mute players with the same rank or higher than yourself.";
    public String msgMutedPlayerInIsland = "&e&lISLAND CORE &8\uFFFD &a{mutedPlayer} &fhas been muted in the team chat by &c{player}&f!";
    public String msgYouAreIslandMuted = "&e&lISLAND CORE &8\uFFFD &fYou were muted by the Island Moderator&f!";
    public String msgNotMuted = "&e&lISLAND CORE &8\uFFFD &e{player} &fis not muted in your team chat!";
    public String msgUnMutedPlayerInIsland = "&e&lISLAND CORE &8\uFFFD &a{unmutedPlayer} &fhas been unmuted in the team chat by &c{player}&f!";
    public String msgCannotMuteSinceNotInIsland = "&e&lISLAND CORE &8\uFFFD &fYou cannot mute &e{player} &fsince they are not in your team!";
    public String msgNoIsland = "&e&lISLAND CORE &8\uFFFD &cYou are not in an island and did not specify an island to show information for.";
    public String msgIslandNoMission = "&e&lISLAND CORE &8\uFFFD &cThis island has no missions to reset.";
    public String msgSuccessfullyResetMission = "&e&lISLAND CORE &8\uFFFD &aYou have successfully reset this islands mission!";
    public String msgInvalidMission = "&e&lISLAND CORE &8\uFFFD &cThis is an Invalid mission name!";
    /**
     * {name} is the mission name that was set.
     */
    public String msgSetMission = "&e&lISLAND CORE &8\uFFFD &aYou have successfully set the mission {name}!";
    public String msgMissionExpired = "&e&lISLAND CORE &8\uFFFD &cYour island was unable to complete the current mission. Better luck next time!";
    public String msgTeleporting = "&e&lISLAND CORE &8\uFFFD &fYou have just teleported.";
    public String msgTeleportingNow = "&e&lISLAND CORE &8\uFFFD &fYou have just teleported to &e{location}&f.";
    public String msgTeleportingDelayNoObject = "&e&lISLAND CORE &8\uFFFD &fTeleporting in &e{time}&f unless you move.";
    public String msgTeleportingDelayObject = "&e&lISLAND CORE &8\uFFFD &fTeleporting to &e{location}&f in &e{time}&f unless you move.";
    public String msgTeleportingCancelled = "&e&lISLAND CORE &8\uFFFD &fYour teleportation was cancelled.";
    public String msgCannotKickLeader = "&e&lISLAND CORE &8\uFFFD &fYou cannot kick the leader of the island.";
    /**
     * Has a separate ALERT header, and {message} carries the whole alert body.
     */
    public String msgAlertMessage ="&e&lISLAND ALERT &8\uFFFD &f{message}";
    /**
     * {role} and {player} sit next to each other with no space, so the role text has to include
     * its own trailing space or separator.
     */
    public String msgPlayerDepositedMoney = "&a{role}{player} &ehas deposited &2$&a{amount} &einto your island balance.";
    public String msgPlayerDepositedEXP = "&a{role}{player} &ehas deposited &a{amount} EXP &einto your island balance.";
    public String msgPlayerWithdrawnMoney = "&a{role}{player} &ehas withdrawn &2$&a{amount} &efrom your island balance. {newBalance}";
    public String msgPlayerWithdrawnEXP = "&a{role}{player} &ehas withdrawn &a{amount} EXP &efrom your island balance. {newBalance}";
}
