package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.command.editor.annotation.EditorType;
import com.massivecraft.massivecore.command.type.TypeMillisDiff;
import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.item.ItemStackWrapper;
import org.syronex.galacticskyblock.entity.wrapper.SchematicSettingsWrapper;
import org.syronex.galacticskyblock.object.Rel;
import org.syronex.galacticskyblock.object.SettingsOption;

/**
 * One shared config entity, reached through get(). Its public fields are the stored settings, and
 * their names act as the stored keys, so renaming a field drops any value already saved under the
 * old name. Transient fields are rebuilt at runtime and never stored.
 */
public class Conf extends Entity<Conf> {
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	private static Conf i;
	/**
	 * Returns null until set has been called with an instance.
	 */
	public static Conf get() { return i; }
	/**
	 * Replaces the shared instance outright; code still holding the old one keeps reading its
	 * values.
	 */
	public static void set(Conf i) {
		Conf.i = i;
	}

	// -------------------------------------------- //
	// CONFIG VALUES
	// -------------------------------------------- //
	public List<String> cmdAliases = MUtil.list("island", "is");

	// Default Island Chest Items
	private transient ItemStack[] defaultChestItems = null;

	// Island Updating Messages:
	// When enabled, this message sends out messages as the world is reset
	public boolean islandUpdateProcessMessages = false; 
	public boolean islandUpdateCompleteMessage = true; 
	
	// STRIKE:
	// When a player strikes their own island, what happens?
	public boolean islandStriking = false; 
	
	// How many extra ms does voting add to island's lifetime?
	public long addTimePerVote = 21600000L; // default: 6 hr
	
	// Player can fly after voting?
	public boolean voteToFly = true;

	// Enable the use for island alts.
	public boolean enableIslandAlts = true;

	// How many alts can a player have?
	public int islandAltLimit = 10;

	// Disable PvP between island members?
	public boolean disablePvPBetweenIslandMembers = true;

	// Represents the name of the world players spawn in
	public String islandWorldName = "skyblock_world";

	// Silence commands that are blocked for being run on places other than their island.
	public boolean silenceCommandFeedback = true;
	
	// Represents the chunk limit for the island world
	public int waterAnimalChunkLimit = 15;
	public int animalChunkLimit = 15;
	public int monsterChunkLimit = 100;
	
	// What's the maximum number of breeding animals can exist on an island?
	public int breedingIslandLimit = 5;
	// What's the maximum number of villagers can exist on an island?
	public int villagerIslandLimit = -1;
	// What's the maximum number of minecarts can exist on an island?
	public int minecartIslandLimit = 1;
	
	// Configure entity limits across all worlds.
	public Map<EntityType, Integer> entityLimitsMap = MUtil.map(EntityType.WITHER, 0, EntityType.ENDER_DRAGON, 0);
	
	// Configure block limits across all worlds.
	public Map<Material, Long> blockLimits = MUtil.map(Material.COBBLESTONE, 10000L, Material.NETHERRACK, 10000L);

	// Should the bank system be enabled?
	public boolean banksystemenabled = true;

	// Should the ID bank GUI be enabled?
	public boolean bankGUIEnabled = true;

	// True to use island upgradable ore generates
	public boolean useIslandUpgradableOreGenerates = true;

	// Should TNT be able to damage blocks?
	public boolean allowTNTDamage = false;
	
	// Should TNT be able to move (push) blocks?
	public boolean allowTNTPushing = true;

	// Should chest-explosions be able to damage blocks?
	public boolean allowChestExplosionDamage = false;

	// Should creepers be able to damage blocks?
	public boolean allowCreeperDamage = false;
	
	// Should creepers be able to grief items with event.blockList()?
	public boolean allowCreeperGriefing = false;
	
	// Should Endermen be able to grief items?
	public boolean allowEndermanGriefing = false;
	
	// Should endermen drop held blocks on death (irregardless of allowEndermanGriefing config)?
	public boolean endermanDropHeldItemOnDeath = true;
	
	// Should item frames be molested, er protected from all entities (except players) breaking item frames and enderpearls from teleporting into them..
	public boolean allowMobToDestroyItemFrames = false;
	
	// Should redstone in an island be frozen when all members of the island are off?
	
	public boolean disableOfflineRedstone = false;
	
	// Should player level be automatically computed once they join?
	public boolean calculateLevelOnPlayerJoin = false;

	// Should players automatically respawn back on their islands when they die on other islands?
	public boolean respawnPlayersOnIsland = true;

	// Should island death messages be censored from the server?
	public boolean muteIslandDeathMessages = true;

	// Should visitors to an island keep their inventories on death?
	public boolean islandVisitorKeepInvOnDeath = false;

	// What commands should be blacklisted while on another player's island?
	public List<String> visitorCommandBlacklist = MUtil.list("spawner", "spawnmob");

	// When a player deletes an island, these settings are used for deletion process:

	// How many chunks per second can server delete in the island world when
	// an island is deleted?
	public int chunksToDeletePerSecond = 1000;
	
	// How far away from neighboring islands are allocated?
	public int islandDistance = 600;
	
	// Represents the height in which players get sent to
	public int islandHeight = 120;
	
	// Represents the sea level for simplex generation
	public int seaLevel = 0;

	// What's the minimum length of a player's name?
	public int minNameCharacters = 3;

	// What's the maximum length of a player's name.
	public int maxNameCharacters = 16;

	// What's the minimum deposit of money required to be deposited into an island's bank?
	public double minimumMoneyDeposit = 50000.00;

	// What's the minimum amount of money required to be withdrawn from the players island bank?
	public double minimumMoneyWithdraw = 50000.00;

	// What's the minimum length of a player's Discord?
	public int minDiscordCharacters = 5;

	// What's the maximum length of a player's Discord.
	public int maxDiscordCharacters = 24;

	// What's the minimum length of a player's Paypal?
	public int minPaypalCharacters = 5;

	// What's the maximum length of a player's Paypal.
	public int maxPaypalCharacters = 200;

	// What's the minimum length of a warp's name?
	public int minWarpNameCharacters = 3;

	// What's the maximum length of a warp's name.
	public int maxWarpNameCharacters = 32;

	// What's the maximum distance (in blocks cubed from the center of the island) are islands protected from the border?
	public int borderDisplayRadius = 5;

	// Configuration of default settings
	public Map<SettingsOption, Boolean> defaultIslandSettings = MUtil.map(
			SettingsOption.ANIMAL_SPAWN, false,
			SettingsOption.FIRE, false,
			SettingsOption.GOD_MODE, true,
			SettingsOption.MONSTER_SPAWN, false,
			SettingsOption.PVP, false
	);

	// When a user hasn't admin logs enabled, what's the maximum number of entries
	// in an island's chest log?
	public int maxIslandChestLogs = 250;

	// Value similar to above but for las Bank logs for cash.
	public int maxIslandBankLogs = 250;

	// What should the name of a player's island chest appear like?
	public String islandChestName = "&e&lISLAND CHEST";

	// What is the default description of a player's island if they have not set one?
	public String defaultDescription = "No description has been set.";

	// What is the name of an island set to null?
	public String noneIslandName = "Islandless";

	// What is the description of an island set for null.
	public String noneIslandDescription = "It's dangerous to go alone.";

	// Represents the mapping of a player's rank to the color they'll appear on other's island scoreboard.
	public Map<Rel, ChatColor> relColorMap = MUtil.map(
			Rel.OUTSIDER, ChatColor.RED,
			Rel.MEMBER, ChatColor.GREEN
	);

	// Represents the mapping of a player's rank to how they'll rank in prefixes in
	// island scoreboard.
	public Map<Rel, String> relPrefixMap = MUtil.map(
			Rel.LEADER, "***",
			Rel.COLEADER, "**",
			Rel.OFFICER, "*",
			Rel.MEMBER, "+",
			Rel.ALT, "-"
	);

	public Rel defaultPlayerRole = Rel.MEMBER;

	// Configure the starting locations of the islands
	public int startX = 0;
	public int startZ = 0;
	public int islandXOffset = 0;
	public int islandZOffset = 0;

	// How much time (in milliseconds) before running through the queue of islands to create?
	public long delayBetweenIslandCreationTask = 200L;

	// Configuration of island top update:

	// What do we set the leaderboard position of the system islands to by default?
	public int islandTopPlaceholderDefaultPosition = 1000;

	// Does island top auto update?
	public boolean islandTopAutoCalculate = true;

	// How much time in between island top updates (in milliseconds)?
	public long islandTopUpdateDelayMs = 300000L;

	// Does island value auto update?
	public boolean islandValueAutoCalculate = true;

	// How much time in between island value updates should we wait for an island's file
	// to be fully saved? (in milliseconds)?
	public long islandValueAutoUpdateDelayMs = 60 * 60 * 1000L;

	// How much time (in milliseconds) between island value updates of
	// one island until you can recalculate another?
	public long islandValueManualDelayMs = 60 * 5 * 1000L;
	
	// How much time (in milliseconds) between island value updates of
	// one island until you can recalculate another?
	public long islandValueUpdateDelayMs = 1000L;
	
	// How many islands to do value calculations for per loop.
	public int islandValueUpdateIslandsPer = 15;

	// Represents the command used to teleport players to spawn.
	public String spawnCommand = "spawn %s";

	// Should the schematic panel be used in the schematic command?
	public boolean useSchematicPanel = false;

	// Configuration of the schematics:
	public List<SchematicSettingsWrapper> schematicSettingsList = MUtil.list(new SchematicSettingsWrapper(
			"Default",
			"island.schematic",
			MUtil.list("&fThe original starting island."),
			1,
			Material.DIRT,
			(short) 0,
			0.5D,
			-6.9D,
			2.5D
	));

	// Configure formatting of sign lines
	public Map<Integer, String> signLines = MUtil.map(
			0, "&a[A SkyBlock]",
			1, "{player}",
			2, "Do not fall!",
			3, "Beware!"
	);

	// Configure Default island chest items
	public List<ItemStackWrapper> defaultIslandChestItems = MUtil.list(
			new ItemStackWrapper(Material.ICE, 2),
			new ItemStackWrapper(Material.TORCH, 2),
			new ItemStackWrapper(Material.MELON),
			new ItemStackWrapper(Material.BONE),
			new ItemStackWrapper(Material.LAVA_BUCKET),
			new ItemStackWrapper(Material.PUMPKIN_SEEDS),
			new ItemStackWrapper(Material.SUGAR_CANE),
			new ItemStackWrapper(Material.RED_MUSHROOM),
			new ItemStackWrapper(Material.BROWN_MUSHROOM),
			new ItemStackWrapper(Material.CACTUS),
			new ItemStackWrapper(Material.BREAD),
			new ItemStackWrapper(Material.WHEAT),
			new ItemStackWrapper(Material.LEATHER_HELMET),
			new ItemStackWrapper(Material.LEATHER_CHESTPLATE),
			new ItemStackWrapper(Material.LEATHER_LEGGINGS),
			new ItemStackWrapper(Material.LEATHER_BOOTS)
	);

	// Configure settings GUI display names and their materials
	public Map<SettingsOption, ItemStackWrapper> settingsDisplayItems = MUtil.map(
			SettingsOption.ANIMAL_SPAWN, new ItemStackWrapper(Material.MUTTON, 1, (short) 0, "&a&lAnimal Spawning"),
			SettingsOption.MONSTER_SPAWN, new ItemStackWrapper(Material.ROTTEN_FLESH, 1, (short) 0, "&a&lMonster Spawning"),
			SettingsOption.FIRE, new ItemStackWrapper(Material.FIREBALL, 1, (short) 0, "&a&lFire"),
			SettingsOption.PVP, new ItemStackWrapper(Material.DIAMOND_SWORD, 1, (short) 0, "&a&lPvP"),
			SettingsOption.GOD_MODE, new ItemStackWrapper(Material.GOLD_BLOCK, 1, (short) 0, "&a&lGod Mode")
	);


	// What are the skulls in the team members GUI look like?
	public ItemStackWrapper teamPlayerSkull = new ItemStackWrapper(
			Material.SKULL_ITEM,
			1,
			(short) 3,
			"{relColor}&l{player}",
			MUtil.list(
					"&fLast online: &e{lastOnline}", // Last online is a formatted string or "Now"
					"&fCurrent rank: {relColor}{rel}",
					" ",
					"{commandLines}" // should be empty if not self
			)
	);

	// What is the command line for promoting someone to the next rank?
	public String promoteLine = "&eLeft-click to promote to {nextRelColor}{nextRel}";

	// What about demoting to the previous rank?
	public String demoteLine = "&eRight-click to demote to {prevRelColor}{prevRel}";

	// And for kicking players?
	public String kickLine = "&cShift-click to kick from the island.";

	// What can't you use /is invsee in your island?
	public String invseeCantHappenInIsland = "&cYou can not use this command while in this Island!";

	// Invsee player must be online message
	public String playerMustBeOnlineToInvsee = "&cPlayer must be online to view their inventory!";

	// Invsee player must be in your island?
	public String playerMustBeInYourIslandToInvsee = "&cPlayer must be in your Island to view their inventory!";

	// What's the message when you view someone's inventory?
	public String playerOpeningInvsee = "&eOpening &6%player% &einventory...";

	// Represents the y value to consider whether a player is on the void world or not.
	// When the player is in an island is a bit more complex than a simple y value
	// comparison and is used in isPlayerInVoidRegion.
	public int yThreshold = -10;

	// Should players be teleported to their last location when they log in the island
	// world?
	public boolean teleportToLastLocation = true;

	// Represents the list of whitelisted worlds.
	public List<String> worldWhitelist = MUtil.list("skyblock_world", "spawn", "pvp");

	// Represents the list of worlds where fly commands complete
	// no-operations in those worlds (if the world match)
	public List<String> noFlyZoneWorlds = MUtil.list("build");

	// Represents the permission node required to avoid the no-fly zone world
	// restriction.
	public String noFlyZoneWorldBypass = "galacticskyblock.ignorenoflyzone";

	// Message sent when a command can not be used while in this island.
	public String alertCantHappenInIsland = "&cYou can not use this command while in this Island!";

	/**
	 * Copies the loaded values in, then rebuilds the chest item cache from the incoming instance.
	 * The cache is transient and not part of the stored data, so it has to be rebuilt here. When
	 * the argument is null, every current value stays as it is and this is still returned.
	 */
	@Override
	public Conf load(Conf that) {
		// A null source means nothing was stored. The defaults stay and the chest cache stays
		// empty until it is first requested.
		if (that != null) {
			super.load(that);

			// Convert items immediately on load rather than on getDefaultChestItems()
			this.defaultChestItems = that.convertItems();
		}

		return this;
	}

	// The colour used in messages (such as an island being created), to represent a players island.
	public String focusColour = "&b";

	/**
	 * Runs the command as the console, so the player needs no permission of their own for it.
	 * Txt.parse formats spawnCommand with the player's name as the argument: "spawn %s" for a
	 * player named Steve becomes "spawn Steve". A second %s has no argument to take and makes the
	 * format fail. Bukkit expects command dispatch on the main server thread.
	 */
	public void sendPlayerToSpawn(Player player) {
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Txt.parse(this.spawnCommand, player.getName()));
	}

	/**
	 * Returns the same cached array on every call, so a caller that changes its slots changes what
	 * every later caller gets; copy it before editing. If load has not filled the cache yet, the
	 * cache is built here first. An empty item list gives an empty array.
	 */
	public ItemStack[] getDefaultChestItems() {
		return this.defaultChestItems == null ? this.convertItems() : this.defaultChestItems;
	}

	/**
	 * Maps each wrapper to one ItemStack, so array index follows list order. It also stores the
	 * result as the cache, which is why load can call it on the incoming instance and keep the
	 * return value.
	 */
	private ItemStack[] convertItems() {
		ItemStack[] array = this.defaultIslandChestItems
				.stream()
				.map(wrapper -> wrapper.toItemStack())
				.toArray(ItemStack[]::new);

		this.defaultChestItems = array;
		return array;
	}

	/**
	 * Lombok generates isRosterChangeable() for this boolean. The setter is written by hand below
	 * so that it can call changed().
	 */
	@Getter
	private boolean rosterChangeable = true;

	// Warps Configuration
	public boolean chatFTopEnabled = true;
	
	public int coreprotectInspectLimit = 100;
	/**
	 * If used as an inventory size, Bukkit chest inventories need a multiple of 9; 9 is a single
	 * row.
	 */
	public int warpGUISize = 9;
	public String warpGUIName = "&6Your island warps";
	
	public String warpGUIItemName = "&c%name%";
	/**
	 * %world%, %x%, %y% and %z% carry the warp's position, one per lore line.
	 */
	public List<String> warpGUIItemLoreUnlocked = MUtil.list(
			"&7",
			"&7World &8» &c%world%",
			"&7X &8» &c%x%",
			"&7Y &8» &c%y%",
			"&7Z &8» &c%z%",
			"&7",
			"&7Click to warp."
	);

	// When a player joins an island, should they automatically be included on the roster?
	public boolean rosterAddIfInvitedAndNotOnRoster = true;
	
	// Default amount of kicks players get
	public int rosterKicks = 5;
	
	public String rosterBypassJoinPermission = "roster.bypass";
	
	// Enablement of island rosters
	public boolean rosterEnabled = true;
	
	// The amount of players that can be in an island roster
	public int rosterLimit = 41;
	
	// Configuration of roster strings
	public String gracePeriodOverMsg = "&6&lRoster &8» &cGrace period is over, you are no longer allowed to directly modify your roster.";
	public String playerNotInRosterMsg = "&6&lRoster &8» &cThis player is not in your roster!";
	public String notInislandRosterMsg = "&6&lRoster &8» &cYou are not in this island roster!";
	public String cannotRemoveLeaderMsg = "&6&lRoster &8» &cYou cannot remove the leader from the roster!";
	public String playerAlreadyInRosterMsg = "&6&lRoster &8» &cThis player is already in your roster!";
	public String maxPlayersInRosterMsg = "&6&lRoster &8» &cThis island already contains the maximum amount of members allowed in the roster!";
	public String playerAddedToRosterMsg = "&6&lRoster &8» &e{player} &ahas been added to your island roster!";
	public String playerRemovedFromRosterMsg = "&6&lRoster &8» &e{player} &ahas been removed from your island roster!";

	public String noRosterKicksLeftMsg = "&6&lRoster &8» &cNot enough roster kicks remaining.";
	/**
	 * Uses %player% and %kicks%, while the roster messages above use {player}. Each message must
	 * keep the placeholder style its sender replaces.
	 */
	public String usedOneRosterKickMsg = "&6&lRoster &8» &aYou have used 1 roster kick to remove %player%. You have %kicks% remaining.";

	// Should we automatically rotate through all islands for value calculation on launch?
	public boolean autoRotate = true;

	// Should roster kicks be unlimited?
	public boolean unlimitedRosterKicks = false;
	
	// Configuration of roster GUI
	public String islandRosterGuiTitle = "&4&lIsland Roster";

	public int islandRosterGuiStainedGlassBorderColorId = 14;

	public String islandRosterGuiMemberNameEntry = "%playerDesc%";

	// What is the message when an entry is not a member of the island?
	public String islandRosterGuiNotMemberNameEntry = "%playerDesc% &7(&fnot member&7)";
	
	// Configuration of island roster GUI
	public List<String> islandRosterGuiLore = MUtil.list(
			"&fJoins as: &7a %rel% in your island",
			"&eClick to kick from roster",
			" ",
			"&7Roster kicks remaining: &e%kicks%",
			" ",
			"&cNote: &fIf this player is currently",
			"&fin the island, you must also have",
			"&fthe kick perm so they can be kicked",
			"&fas well"
	);

	public String islandRosterGuiLoreUnlimitedKicksPlaceholderRet = "Unlimited";
	
	// The roster GUI's layout
	public int islandRosterGuiNextPageSlot = 51;
	/**
	 * Slot indices start at 0. Slots 47 and 51 both sit in the bottom row of a six-row, 54-slot
	 * inventory, where that row runs from 45 to 53. Slot 51 only exists when the GUI has at least
	 * 52 slots.
	 */
	public int islandRosterGuiPreviousPageSlot = 47;
	
	public String islandRosterGuiNextPageName = "&eNext Page";
	public String islandRosterGuiPreviousPageName = "&ePrevious Page";
	
	public String islandRosterGuiNextPageButtonTexture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTU2YTM2MTg0NTllNDNiMjg3YjIyYjdlMjM1ZWM2OTk1OTQ1NDZjNmZjZDZkYzg0YmZjYTRjZjMwYWI5MzExIn19fQ==";
	public String islandRosterGuiPreviousPageButtonTexture = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvY2RjOWU0ZGNmYTQyMjFhMWZhZGMxYjViMmIxMWQ4YmVlYjU3ODc5YWYxYzQyMzYyMTQyYmFlMWVkZDUifX19";
	
	// Which players should be permitted to modify the rosters?
	public Set<Rel> permittedRanksToModifyRoster = MUtil.set(
			Rel.LEADER,
			Rel.COLEADER
	);
	
	// One time setting:
	public String modificationsToRosterNotEnabledMsg = "&cModifications to island rosters have already been disabled.";
	/**
	 * Goes through changed() so the store sees the edit and saves it; assigning the field directly
	 * would not mark the entity as modified. The field is private but not transient, so it is
	 * stored like the public fields.
	 */
	public void setRosterChangeable(boolean rosterChangeable) {
		this.rosterChangeable = rosterChangeable;
		this.changed();
	}
	
	public String cantKickYourselfMsg = "&cYou can not kick yourself!";
	public String cantKickHigherRankMsg = "&cYou can not kick someone of a higher rank than you!";
	
	// Which ranks are valid for default islands join ranks? (island join = faction join)
	public Set<Rel> acceptableDefaultRankFactionRelations = MUtil.set(
			Rel.MEMBER,
			Rel.OFFICER,
			Rel.COLEADER	
	);
	
	public String islandRosterFullMsg = "&cYour island roster is currently full.";
	public String notValidDefaultRankMsg = "&cThat is not a valid default rank.";
	
	// This message shows up when you try to modify a system island's roster.
	public String systemIslandMsg = "&cYou can not modify the roster for a system island.";
	
	// This message shows up when you try to modify an island's roster without sufficient
	// roster rank.
	public String notPermittedToModifyRosterMsg = "&cYour island does not allow you to modify the roster.";
	
	// This is the message that shows when you set a player's default rank.
	public String playerDefaultRankSetMsg = "&c%player% &7now has their default join rank set to %rel%.";
	/**
	 * Stored in milliseconds, so 500 is half a second. The editor type lets the value be entered
	 * as a time span in the in-game editor.
	 */
	@EditorType(TypeMillisDiff.class)
	public long seeChunkPeriodMillis = 500;
	public int seeChunkParticleAmount = 10;
	public float seeChunkParticleOffsetY = 2;
	public float seeChunkParticleDeltaY = 2;
	public int seeChunkSteps = 1;
	public int seeChunkKeepEvery = 5;
	public int seeChunkSkipEvery = 0;

	// FTOP Configuration section:
	
	// Represents each entry in the ftop command
	public List<String> isTopEntry = MUtil.list(
			"&7Island Value: &e${island_value}",
			"&7Island Balance: &e${island_balance}",
			"&7Last Updated: &e{island_ftop_updated}",
			"&7",
			"&e&l➡ Click to view detailed info",
			"&7"
	);
	
	// Should /is top include the warning count?
	public boolean includeWarningsOnIsTopChat = false;
	
	// This is the entry for warnings:
	public List<String> isTopChatWarningsEntry = MUtil.list(
			"&7",
			"&7Island Warnings: &e{island_warnings}"
	);
	
	// Should island info in the /is top chat message include members?
	public boolean includeMembersOnIsTopChat = false;
	
	// When members are included in /is top chat entries appear, what are each of the entries formatted like?
	public String memberOnIsTopChatEntry = "&b» &c{player_rank}{player_name}";
	
	// This is the title of the chat message before members.
	public String isTopChatTitle = "&eTop islands";
	
	// This is the title before members of each island entry.
	public String isTopChatMembersTitle = "&7&nMembers";
	
	// What value does the spawner information in the ftop tooltips?
	public String ftopTooltipSpawnerValueEntry = "!";
	
	public boolean includesSpawnersInformation = true;

	// Configs related to island credits.
	public Material creditsItemMaterial = Material.EMERALD;
	public int creditsItemMaterialDurability = 0;
	public String creditsItemName = "&bIsland Credits";
	/**
	 * %amount% is the number of credits the item gives, as the line ends in "Island Credits".
	 */
	public List<String> creditsItemLore = MUtil.list("&eHold and right-click to receive:", "&7- &d%amount% Island Credits");

	// Missions

	// Mission Assigned Message
	public String missionAssignedMsg = "&7The &6%mission% &7mission is now active! You have &63 hours &7to complete it.";

	// Mission Completed Message
	public String completeMissionMsg = "&a&lCongratulations! &7Your island has completed the &6%mission% &7mission and has been rewarded %rewardAmount% credits.";

	// Missions GUI

	// Mission Item lore
	public List<String> missionsGuiMissionLore = MUtil.list(
			"",
			"&7&lChallenge",
			"&8&l* &7%missionDescription%",
			"",
			"&7&lWorth",
			" &8&l* &7%creditsReward% Credits",
			"",
			"&7&lTime Remaining:",
			" &8&l* &7%timeRemaining%",
			"",
			"&7Complete: %requirementComplete%/%requirement%"
	);

	// Mission Spinner
	public int missionSpinTimes = 10;
	public long missionSpinSpeed = 6L;


	// Island Missions
	public boolean missionsEnabled = true;
	public String missionDisabled = "&cMissions are currently disabled :(";
	public String missionTitles = "&6&lMissions";
	public String missionSpinnerName = "&e&lMission Spinner";

	public List<String> missionsPickMission = MUtil.list(
			"&7&oClick to receive a random mission",
			"&7",
			"&e&l[CLICK ME]"
	);

	/**
	 * {time} sits after "Cannot start mission for:", so it stands for the remaining cooldown, not
	 * a clock time.
	 */
	public List<String> missionsCooldown = MUtil.list(
			"&7&oOn Cooldown...",
			"&7",
			"&cCannot start mission for:",
			"&c{time}"
	);

	// Island Logs.
	public String formatIslandCloseLog = "{player} toggled island alts to closed.";
	/**
	 * Each {name} is a placeholder. Keep the names when rewording, since only the text around them
	 * can change.
	 */
	public String formatIslandDeInviteLog = "{player} deinvited {player_alt} as an alt.";
	public String formatIslandInviteLog = "{player} invited {player_alt} to be an alt.";
	public String formatIslandJoinedAltLog = "{player} joined the island as an alt.";
	public String formatIslandAltOpenLog = "{player} toggled island alts to opened.";
	public String formatbannedfromislandLog = "{player} banned {banned_player} from the island.";
	public String formatDeinvitedPlayerfromIslandLog = "{player} deinvited {player_invited} from the island.";
	public String formatRecalculatingBeginLog = "{player} has begun recalculating the island value.";
	public String formatCalFinishedLog = "Island value calculation complete.";

	// New Scoreboard stuff.
	public String levelReclCommand = "is recalc";
	public boolean leftclickIsTopEnabled = true;
	/**
	 * The capital R is part of the stored key; renaming the field to match its neighbour loses
	 * saved values.
	 */
	public boolean RightclickIsTopEnabled = true;
	public String leftClickIsTopCommand = "is value {island}";
	public String rightClickIsTopCommand = "is who {island}";

	// Island Mute List.
	public String islandMuteListTitle = "&6Mute List for {island}";
	public String islandMuteListEntry = "&e{mutedPlayer} &6by &e{mutedBy} &e{time} ago";
	/**
	 * Read as a format string, %s takes the entry's number, so entry 1 shows "1. ".
	 */
	public String islandMuteListEntryNumber = "&6%s. ";

	// Island Censor.
	public List<String> islandCensorNames = MUtil.list("nigger", "kestrel");
	public String msgIslandNameCensored = "&eThis island name is on the censor list.";

	// Island Teleportation Delay.
	public int islandTeleportTimeSeconds = 5;

	// Time Zone Placeholders
	public String chatListMessagae = "{time} {island_name} has {action}";
	public List<String> commandTooltip = MUtil.list("&6{time} ago");
	/**
	 * Read as a Java date pattern, this prints the day, the short month name and 24-hour time,
	 * e.g. 05 Mar 14:07:09. Month names depend on the locale.
	 */
	public String timeFormat = "dd MMM HH:mm:ss";
	public String isTOPUse = "VALUE";
}
