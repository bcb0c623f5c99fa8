/*
 * Root island command, held as a single eager instance. Its public fields each build one
 * subcommand, from the version command through the alt group. Loading this class constructs the
 * whole subcommand tree at once, because creating the static instance runs every field initializer
 * from top to bottom. Its aliases are not fixed in code. They are read from Conf's cmdAliases list
 * on each call, so whatever that list holds is what the root command answers to.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.command.MassiveCommandVersion;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import java.util.List;

import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIsland extends IslandCommand
{
	/**
	 * This is created during class initialization. A subcommand constructor that throws here would
	 * make this class fail to load, so those constructors should do no work that can fail.
	 */
	private static final CmdIsland instance = new CmdIsland();

	/**
	 * Returns the shared instance built at class load, so every caller sees the same subcommand
	 * fields.
	 */
	public static CmdIsland get()
	{
		return instance;
	}

	// Subcommands
	public MassiveCommandVersion      cmdIslandVersion       = new MassiveCommandVersion        (GalacticSkyBlock.get()).setAliases("v", "version").addRequirements(RequirementHasPerm.get(Permission.VERSION));
	/**
	 * Each field builds its subcommand exactly once, together with this instance; subcommands
	 * whose constructors call removeBuiltInPerms turn off the inherited permission setup and rely
	 * on their own requirements instead.
	 */
	public CmdIslandList              cmdIslandList          = new CmdIslandList();
	public CmdIslandHistory           cmdIslandHistory       = new CmdIslandHistory();
	public CmdIslandMuteList          cmdIslandMuteList      = new CmdIslandMuteList();
	public CmdIslandUnmute            cmdIslandUnmute        = new CmdIslandUnmute();
	public CmdIslandMute              cmdIslandMute          = new CmdIslandMute();
	public CmdIslandStaffRoster	      cmdIslandStaffRoster   = new CmdIslandStaffRoster();
	public CmdIslandMission           cmdIslandMission       = new CmdIslandMission();
	public CmdIslandCreditsTake       cmdIslandCreditsTake   = new CmdIslandCreditsTake();
	public CmdIslandCredits           cmdIslandCredits       = new CmdIslandCredits();
	public CmdIslandUpgradeList       cmdIslandUpgradeList   = new CmdIslandUpgradeList();
	public CmdIslandSetUpgrade        cmdIslandSetUpgrade    = new CmdIslandSetUpgrade();
	public CmdIslandSeeChunk          cmdIslandSeeChunk      = new CmdIslandSeeChunk();
	public CmdIslandRoster            cmdIslandRoster        = new CmdIslandRoster();
	public CmdIslandWarp              cmdIslandWarp          = new CmdIslandWarp();
	public CmdIslandListwarps         cmdIslandListwarps     = new CmdIslandListwarps();
	public CmdIslandUnfocus           cmdIslandUnfocus       = new CmdIslandUnfocus();
	public CmdIslandFocus             cmdIslandFocus         = new CmdIslandFocus();
	public CmdIslandInspect           cmdIslandInspect       = new CmdIslandInspect();
	public CmdIslandTopChat           cmdIslandTopChat       = new CmdIslandTopChat();
	public CmdIslandBalanceTop        cmdIslandBalanceTop    = new CmdIslandBalanceTop();
	/**
	 * Sends an alert through the sender's island. It requires ReqHasIsland and Permission.ALERT.
	 */
	public CmdIslandAlert             cmdIslandAlert         = new CmdIslandAlert();
	public CmdIslandInvsee            cmdIslandInvsee        = new CmdIslandInvsee();
	/**
	 * Hidden vote command. It needs Permission.ADDVOTE and does nothing while Conf's voteToFly is
	 * off; otherwise it adds flight time to the named player.
	 */
	public CmdIslandAddVote           cmdIslandAddVote       = new CmdIslandAddVote();
	public CmdIslandBan               cmdIslandBan           = new CmdIslandBan();
	public CmdIslandBank              cmdIslandBank          = new CmdIslandBank();
	public CmdIslandBanList           cmdIslandBanList       = new CmdIslandBanList();
	public CmdIslandChat              cmdIslandChat          = new CmdIslandChat();
	public CmdIslandChest             cmdIslandChest         = new CmdIslandChest();
	public CmdIslandCreate            cmdIslandCreate        = new CmdIslandCreate();
	public CmdIslandDeinvite          cmdIslandDeinvite      = new CmdIslandDeinvite();
	public CmdIslandDescription       cmdIslandDescription   = new CmdIslandDescription();
	public CmdIslandDisband           cmdIslandDisband       = new CmdIslandDisband();
	public CmdIslandExtraValue        cmdIslandExtraValue    = new CmdIslandExtraValue();
	public CmdIslandFly               cmdIslandFly           = new CmdIslandFly();
	public CmdIslandGo                cmdIslandGo            = new CmdIslandGo();
	public CmdIslandInvite            cmdIslandInvite        = new CmdIslandInvite();
	public CmdIslandInviteList        cmdIslandInviteList    = new CmdIslandInviteList();
	public CmdIslandJoin              cmdIslandJoin          = new CmdIslandJoin();
	public CmdIslandKick              cmdIslandKick          = new CmdIslandKick();
	public CmdIslandLeader            cmdIslandLeader        = new CmdIslandLeader();
	public CmdIslandLeave             cmdIslandLeave         = new CmdIslandLeave();
	public CmdIslandLevel             cmdIslandLevel         = new CmdIslandLevel();
	public CmdIslandLock              cmdIslandLock          = new CmdIslandLock();
	public CmdIslandMenu              cmdIslandMenu          = new CmdIslandMenu();
	public CmdIslandName              cmdIslandName          = new CmdIslandName();
	public CmdIslandOverride          cmdIslandOverride      = new CmdIslandOverride();
	public CmdIslandPerms             cmdIslandPerms         = new CmdIslandPerms();
	public CmdIslandPoints            cmdIslandPoints        = new CmdIslandPoints();
	public CmdIslandRecalc            cmdIslandRecalc        = new CmdIslandRecalc();
	public CmdIslandSetHome           cmdIslandSetHome       = new CmdIslandSetHome();
	public CmdIslandSettings          cmdIslandSettings      = new CmdIslandSettings();
	public CmdIslandSetWarp           cmdIslandSetWarp       = new CmdIslandSetWarp();
	public CmdIslandShow              cmdIslandShow          = new CmdIslandShow();
	public CmdIslandSpy               cmdIslandSpy           = new CmdIslandSpy();
	public CmdIslandStrike            cmdIslandStrike        = new CmdIslandStrike();
	public CmdIslandTeam              cmdIslandTeam          = new CmdIslandTeam();
	public CmdIslandTop               cmdIslandTop           = new CmdIslandTop();
	public CmdIslandUnban             cmdIslandUnban         = new CmdIslandUnban();
	public CmdIslandUpgrade           cmdIslandUpgrade       = new CmdIslandUpgrade();
	public CmdIslandValue             cmdIslandValue         = new CmdIslandValue();
	/**
	 * Parent of the six alt subcommands. It is hidden from help and gated by ReqAltsEnabled.
	 */
	public CmdIslandAlts              cmdIslandAlts          = new CmdIslandAlts();
	public CmdIslandSetDiscord        cmdIslandSetDiscord    = new CmdIslandSetDiscord();
	public CmdIslandSetPaypal         cmdIslandSetPaypal     = new CmdIslandSetPaypal();
	public CmdIslandCheckPaypal       cmdIslandCheckPaypal   = new CmdIslandCheckPaypal();

	@Override
	public List<String> getAliases()
	{
		// The list is read from Conf on every call rather than stored. It is returned directly, so
		// callers get whatever Conf holds at that moment.
		return Conf.get().cmdAliases;
	}

}
