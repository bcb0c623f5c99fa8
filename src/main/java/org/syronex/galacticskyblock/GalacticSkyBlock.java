/*
 * Bootstraps a skyblock plugin on MassiveCore. The inner enable activates the stores, the island
 * command, the log databases, the event engines, the integrations and the tasks, in that order,
 * and stops the plugin if the configured island distance is below 1. Post-enable loads schematics
 * and requires a Vault economy. On the next tick it then creates or loads the island world and
 * checks that world's generator. Upgrades are registered and the island-top task is activated a
 * tick later. On disable, pending chunk deletions are flushed before the base shutdown runs. The
 * island world and economy live in static fields reached through static getters.
 */
package org.syronex.galacticskyblock;

import com.massivecraft.massivecore.MassivePlugin;
import com.massivecraft.massivecore.util.Txt;

import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.WorldType;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.coll.BlockValueConfColl;
import org.syronex.galacticskyblock.coll.ConfColl;
import org.syronex.galacticskyblock.coll.DataConfColl;
import org.syronex.galacticskyblock.coll.InventoryConfColl;
import org.syronex.galacticskyblock.coll.IslandChestColl;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.coll.IslandPermConfColl;
import org.syronex.galacticskyblock.coll.LangConfColl;
import org.syronex.galacticskyblock.coll.PointsConfColl;
import org.syronex.galacticskyblock.coll.UpgradeConfColl;
import org.syronex.galacticskyblock.coll.ValueBlocksConfColl;
import org.syronex.galacticskyblock.command.island.CmdIsland;
import org.syronex.galacticskyblock.database.IslandBankLogsDatabase;
import org.syronex.galacticskyblock.database.IslandChestLogsDatabase;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.engine.BorderEngine;
import org.syronex.galacticskyblock.engine.ChatEngine;
import org.syronex.galacticskyblock.engine.ChestEngine;
import org.syronex.galacticskyblock.engine.CleanSuperFlatEngine;
import org.syronex.galacticskyblock.engine.EngineRoster;
import org.syronex.galacticskyblock.engine.EngineSeeChunk;
import org.syronex.galacticskyblock.engine.EngineSkull;
import org.syronex.galacticskyblock.engine.EngineTeleport;
import org.syronex.galacticskyblock.engine.EntityLimitsEngine;
import org.syronex.galacticskyblock.engine.FlightEngine;
import org.syronex.galacticskyblock.engine.FlyingMobEngine;
import org.syronex.galacticskyblock.engine.GodModeEngine;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.engine.InventorySaveEngine;
import org.syronex.galacticskyblock.engine.IslandGuardEngine;
import org.syronex.galacticskyblock.engine.IslandLevelEngine;
import org.syronex.galacticskyblock.engine.JoinEngine;
import org.syronex.galacticskyblock.engine.OreGeneratorEngine;
import org.syronex.galacticskyblock.engine.PlayerGuardEngine;
import org.syronex.galacticskyblock.engine.SchematicEngine;
import org.syronex.galacticskyblock.engine.UpgradeEngine;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.MissionUpgradeConfColl;
import org.syronex.galacticskyblock.entity.SkullsColl;
import org.syronex.galacticskyblock.generator.ChunkGeneratorWorld;
import org.syronex.galacticskyblock.integration.coreprotect.EngineCoreProtect;
import org.syronex.galacticskyblock.integration.coreprotect.IntegrationCoreProtect;
import org.syronex.galacticskyblock.integration.placeholderapi.IntegrationPlaceholderAPI;
import org.syronex.galacticskyblock.integration.worldedit.IntegrationWorldEdit;
import org.syronex.galacticskyblock.missions.MissionsManager;
import org.syronex.galacticskyblock.task.DeleteIslandChunkTask;
import org.syronex.galacticskyblock.task.FlyingMobTask;
import org.syronex.galacticskyblock.task.IslandCreateTask;
import org.syronex.galacticskyblock.task.IslandTopTrackerTask;
import org.syronex.galacticskyblock.task.IslandTopUpdateTask;
import org.syronex.galacticskyblock.task.IslandValueCollectTask;
import org.syronex.galacticskyblock.task.NoFlyZoneTask;
import org.syronex.galacticskyblock.task.TaskMissionTimer;
import org.syronex.galacticskyblock.task.TaskTeleportTimer;
import org.syronex.galacticskyblock.upgrade.UpgradeType;
import org.syronex.galacticskyblock.upgrade.upgrades.IslandChestUpgrade;
import org.syronex.galacticskyblock.upgrade.upgrades.IslandSizeUpgrade;

public class GalacticSkyBlock extends MassivePlugin {
	
	// -------------------------------------------- //
	// INSTANCE
	// -------------------------------------------- //
	
	private static GalacticSkyBlock instance;
	private PlaceHolders placeholders;
	
	/**
	 * The instance is assigned in the constructor, so this accessor works from the earliest
	 * lifecycle callbacks, including the scheduled lambdas that call get().
	 */
	public static GalacticSkyBlock get() {
		return instance;
	}
	
	/**
	 * Lazily filled by getIslandWorld() and reused afterwards. It stays null until the first call,
	 * or again if world creation returned null.
	 */
	private static World ISLAND_WORLD = null;
	
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public GalacticSkyBlock() {
		GalacticSkyBlock.instance = this;
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	
	@Override
	public void onEnableInner() {
		// Registered before any store is activated and independently of the PlaceholderAPI
		// integration activated further down.
		placeholders = new PlaceHolders();
		placeholders.register();

		// Stores are activated first; the Conf.get() check below reads through ConfColl, so it
		// must come after this call.
		this.activate(
				MissionUpgradeConfColl.class,
				ConfColl.class,
				BlockValueConfColl.class,
				InventoryConfColl.class,
				IslandPermConfColl.class,
				IslandChestColl.class,
				LangConfColl.class,
				PointsConfColl.class,
				UpgradeConfColl.class,
				DataConfColl.class,
				ValueBlocksConfColl.class,
				IslandColl.class,
				APlayerColl.class,
				SkullsColl.class
		);
		
		// Commands
		this.activate(CmdIsland.class);
		
		// Databases
		this.activate(
				IslandBankLogsDatabase.class,
				IslandChestLogsDatabase.class,
				IslandLogsDatabase.class
				);
		
		// Engines
		this.activate(
				BorderEngine.class,
				ChatEngine.class,
				ChestEngine.class,
				CleanSuperFlatEngine.class,
				EngineSeeChunk.class,
				EntityLimitsEngine.class,
				FlightEngine.class,
				FlyingMobEngine.class,
				GodModeEngine.class,
				GridEngine.class,
				InventorySaveEngine.class,
				IslandGuardEngine.class,
				IslandLevelEngine.class,
				JoinEngine.class,
				OreGeneratorEngine.class,
				PlayerGuardEngine.class,
				SchematicEngine.class,
				UpgradeEngine.class,
				EngineCoreProtect.class,
				EngineRoster.class,
				EngineSkull.class,
				EngineTeleport.class
				);
		
		// Integration
		this.activate(
				IntegrationPlaceholderAPI.class,
				IntegrationWorldEdit.class,
				IntegrationCoreProtect.class
				);
		
		// Tasks
		this.activate(
				TaskMissionTimer.class,
				DeleteIslandChunkTask.class,
				FlyingMobTask.class,
                IslandCreateTask.class,
				IslandTopTrackerTask.class,
				IslandValueCollectTask.class,
				NoFlyZoneTask.class,
				TaskTeleportTimer.class
				);
		
		// An island distance of 0 or less counts as unconfigured. The plugin logs setup
		// instructions, calls suicide() and returns before the island-top recalculation and
		// mission loading are scheduled.
		if (Conf.get().islandDistance < 1) {
			log(Level.SEVERE, "+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+");
			log(Level.SEVERE, "More setup is required. Go to /mstore/galacticskyblock_conf and edit it.");
			log(Level.SEVERE, " ");
			log(Level.SEVERE, "Make sure you set the island distance. If upgrading, set it to what it was before.");
			log(Level.SEVERE, " ");
			log(Level.SEVERE, "+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+");
			this.suicide();
			return;
		}

		// Init island tops
		Bukkit.getScheduler().runTaskLater(this, new Runnable() {
			@Override
			public void run() {
				// Runs 20 ticks (one second at the normal tick rate) after enabling, passing
				// Conf's islandValueUpdateIslandsPer. By then the one-tick task in onEnablePost
				// has already activated IslandTopUpdateTask.
				IslandTopUpdateTask.get().beginRecalculation(Conf.get().islandValueUpdateIslandsPer);
			}
		}, 1 * 20L);
		// Missions load at the end of the inner enable, after every store, engine and task above
		// has been activated.
		MissionsManager.get().load();
	}

	@Override
	public void onEnablePost() {
		// Schematics load in post-enable, after SchematicEngine was activated in onEnableInner.
		SchematicEngine.get().loadSchematics();
		// Without a Vault Economy provider the plugin disables itself and skips world setup,
		// upgrade registration and super.onEnablePost().
		if (!setupEconomy() ) {
			getServer().getPluginManager().disablePlugin(this);
			return;
		}
		// Scheduled for the next server tick, so world creation and the generator check run after
		// enabling returns.
		this.getServer().getScheduler().runTask(this, () -> {
            getIslandWorld();
			// A null generator means the world was not loaded with this plugin's generator. The
			// log spells out the bukkit.yml entry, built from the configured world name and the
			// plugin name, before suicide() stops the plugin.
			if (Bukkit.getWorld(Conf.get().islandWorldName).getGenerator() == null) {
				log(Level.SEVERE, "+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+");
				log(Level.SEVERE, "The generator for " + this.getName() + " is not registered so the plugin cannot start.");
				log(Level.SEVERE, " ");
				log(Level.SEVERE, "Make sure you have the following in bukkit.yml (case sensitive):");
				log(Level.SEVERE, "worlds:");
				log(Level.SEVERE, " ");
				log(Level.SEVERE, "  # The next line must be the name of your world:");
				log(Level.SEVERE, "  " + Conf.get().islandWorldName + ":");
				log(Level.SEVERE, "    generator: " + this.getName());
				log(Level.SEVERE, " ");
				log(Level.SEVERE, "+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+-+");
				this.suicide();
				return;
			}
                // Optionally turns off the sendCommandFeedback gamerule through the console. Any
                // exception from dispatching is swallowed, so it cannot escape the scheduled task.
                if (Conf.get().silenceCommandFeedback) {
                    try {
                        log("Silencing command feedback for Ops...");
                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "minecraft:gamerule sendCommandFeedback false");
                        log("If you do not want this, do /gamerule sendCommandFeedback true");
                    } catch (Exception e) {
                       // never mind
                    }
			}
		});
		
		// Both upgrade types are registered synchronously, before any task scheduled above gets to
		// run.
		UpgradeEngine upgradeEngine = UpgradeEngine.get();
		upgradeEngine.registerUpgrade(UpgradeType.ISLAND_CHEST, new IslandChestUpgrade());
		upgradeEngine.registerUpgrade(UpgradeType.ISLAND_SIZE, new IslandSizeUpgrade());

		// IslandTopUpdateTask is activated a tick after enabling rather than with the other tasks.
		// The delayed recalculation in onEnableInner uses it only 20 ticks after enabling.
		Bukkit.getScheduler().runTask(get(), () -> GalacticSkyBlock.this.activate(IslandTopUpdateTask.class));

		super.onEnablePost();
	}
	
	@Override
	public void onDisable() {
		// Flushes the deletion backlog before shutdown by passing the largest int as the amount.
		// For example, 350 pending chunks log "Deleting the remaining 350 chunks." and are handed
		// to deleteChunks in one call.
		int amount = DeleteIslandChunkTask.get().getPendingChunksToDelete();
		if (amount > 0) {
			this.log(Txt.parse("Deleting the remaining %d chunks.", amount));
			DeleteIslandChunkTask.get().deleteChunks(Integer.MAX_VALUE);
		}

		super.onDisable();
	}

	/**
	 * The same generator instance is returned for every world that names this plugin as its
	 * generator, whatever the world name or id.
	 */
	private final ChunkGenerator chunkGenerator = new ChunkGeneratorWorld();
	/**
	 * Set by setupEconomy from Vault's service registry; it stays null when no provider is
	 * registered.
	 */
	public static Economy economy = null;

	@Override
	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
		return this.chunkGenerator;
	}
	
	// -------------------------------------------- //
	// Util
	// -------------------------------------------- //

	public static World getIslandWorld() {
		// WorldCreator loads the named world if it exists, or creates it as a flat normal world
		// using a fresh ChunkGeneratorWorld. Per-chunk spawn limits from Conf are applied once;
		// later calls return the cached world without reapplying them.
		if (ISLAND_WORLD == null) {
			ISLAND_WORLD = WorldCreator.name(Conf.get().islandWorldName).type(WorldType.FLAT).environment(World.Environment.NORMAL).generator(new ChunkGeneratorWorld()).createWorld();
			// If createWorld returns null, the limits are skipped and the next call tries creation
			// again.
			if (ISLAND_WORLD != null) {
				ISLAND_WORLD.setWaterAnimalSpawnLimit(Conf.get().waterAnimalChunkLimit);
				ISLAND_WORLD.setMonsterSpawnLimit(Conf.get().monsterChunkLimit);
				ISLAND_WORLD.setAnimalSpawnLimit(Conf.get().animalChunkLimit);
			}
		}
		return ISLAND_WORLD;
	}

	private static void registerMultiverse() {
		// One tick later, imports the island world into Multiverse with this plugin as generator,
		// then sets the generator explicitly. Bukkit returns false from dispatchCommand when the
		// command is not found, which is logged as an outdated Multiverse. An exception disables
		// the plugin.
		Bukkit.getScheduler().runTaskLater(get(), () -> {
            get().log("Trying to register Island Generator with Multiverse");
            try {
                Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mv import " + Conf.get().islandWorldName + " normal -g " + get().getName());
                if (!Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "mv modify set generator " + get().getName() + " " + Conf.get().islandWorldName)) {
                    get().log(Level.SEVERE, "Multiverse is out of date! - Upgrade to the last version!");
                }
            } catch (Exception ex) {
                get().log(Level.SEVERE, "Not successful! Disabling the plugin...");
                Bukkit.getPluginManager().disablePlugin(get());
            }
        } , 1L);
	}
	private boolean setupEconomy() {
		// Returns true only when a registration exists and its provider is non-null, leaving that
		// provider in the static field for getEconomy().
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}

		if (economy == null) {
			return false;
		}

		return true;
	}
	/**
	 * Null until setupEconomy has found a provider.
	 */
	public static Economy getEconomy() {
		return economy;
	}
}
