/*
 * Computes an island's value by scanning its chunks in batches. A main-thread timer takes up to
 * 200 positions from the chunk set on each run, removing them as it goes. It values spawners from
 * the live chunks, then counts blocks from snapshots on an async task. The volatile checking flag
 * keeps a new batch from starting until that async pass ends. When the set is empty or block
 * values are off, tidyUp applies the underwater multiplier, writes totals to the island, fires a
 * post-level event, logs the run and calls back with the Results.
 */
package org.syronex.galacticskyblock.task;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.jordan.collector.entity.SpawnerStacks;
import me.jordan.collector.entity.object.SpawnerStack;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.ChunkSnapshot;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.material.MaterialData;
import org.bukkit.scheduler.BukkitTask;
import org.syronex.galacticlib.GalacticLib;
import org.syronex.galacticlib.handler.ISpawnerHandler;
import org.syronex.galacticlib.pair.PositionPair;
import org.syronex.galacticlib.util.Callback;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.BlockValueConf;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.ValueBlocksConf;
import org.syronex.galacticskyblock.event.IslandPostLevelEvent;
import org.syronex.galacticskyblock.event.IslandValueCustomSpawnerEvent;
import org.syronex.galacticskyblock.event.IslandValueSpawnerEvent;
import org.syronex.galacticskyblock.util.CallbackTask;

public class IslandValueCalculationTask implements CallbackTask<IslandValueCalculationTask.Results> {

	// FIELDS: STATIC
	private static GalacticSkyBlock PLUGIN;
	/**
	 * Cap on chunks per batch; for example, 450 chunks take three batches of 200, 200 and 50.
	 */
	private static final int MAX_CHUNKS = 200;
	/**
	 * Timer period in ticks, so a new batch can start at most once a second at the standard 20
	 * ticks per second.
	 */
	private static final long SPEED = 20L;

	/**
	 * Positions still to scan; each batch removes the ones it takes, so an empty set marks the end
	 * of the run.
	 */
	private Set<PositionPair<Integer, Integer>> chunksToScan = new HashSet<>();
	/**
	 * Copy of the configured limits, decremented as blocks are counted, so the shared config is
	 * not changed and every run starts with full limits.
	 */
	private Map<Material, Long> blockTypeLimits;
	// Volatile, so the main-thread timer sees the async batch's end and the counts made before it.
	private volatile boolean checking;
	private BukkitTask task;
	private Results result;
	private Island island;
	private World world;

	// CONSTRUCTOR
	public IslandValueCalculationTask(Island island) {
		if (IslandValueCalculationTask.PLUGIN == null)
			IslandValueCalculationTask.PLUGIN = GalacticSkyBlock.get();

		if (island == null) return;

		//Clear
		island.getSpawnerValues().clear();
		island.getBlockValues().clear();
		island.setSpawnerValue(0L);

		this.blockTypeLimits = new HashMap<>(Conf.get().blockLimits);
		this.world = island.getIslandWorldHandler().getWorld();
		// The iterator in beginCounting removes entries from the set assigned here.
		this.chunksToScan = island.getIslandWorldHandler().getIslandChunkPairs();
		this.result = new Results();
		this.island = island;
		this.checking = true;
	}

	@Override
	public void beginCounting(Callback<Results> callbackWhenComplete) {
		this.task = PLUGIN.getServer().getScheduler().runTaskTimer(PLUGIN, () -> {
			// A detached island ends the run with a null result and writes no totals.
			if (this.island.detached()) {
				this.task.cancel();
				callbackWhenComplete.call(null);
				return;
			}

			// This is checked on every tick, so turning block values off mid-run finishes through
			// tidyUp with the partial counts.
			if (!BlockValueConf.get().enabled) {
				tidyUp(callbackWhenComplete);
				return;
			}

			final Set<Chunk> chunks = new HashSet<>();

			// While this is false an async pass is still running, and the tick does nothing.
			if (this.checking) {
				Iterator<PositionPair<Integer, Integer>> it = this.chunksToScan.iterator();
				if (!it.hasNext()) {
					tidyUp(callbackWhenComplete);
					return;
				}

				while (it.hasNext() && chunks.size() < IslandValueCalculationTask.MAX_CHUNKS) {
					PositionPair<Integer, Integer> pair = it.next();
					// Unloaded chunks are loaded only to obtain the Chunk object, then unloaded
					// again.
					if (!this.world.isChunkLoaded(pair.x, pair.z)) {
						this.world.loadChunk(pair.x, pair.z);
						chunks.add(this.world.getChunkAt(pair.x, pair.z));
						this.world.unloadChunk(pair.x, pair.z);
					} else {
						chunks.add(this.world.getChunkAt(pair.x, pair.z));
					}
					it.remove();
				}

				// Cleared before the handoff; only the async task sets it back to true.
				this.checking = false;
				// Spawner tile entities are read here on the main thread from the live chunks,
				// before the snapshot pass.
				chunks.forEach(this::scanChunkForSpawners);
				checkChunksAsync(chunks);
			}
		}, 0L, IslandValueCalculationTask.SPEED);
	}

	// HELPER METHODS
	private void checkChunksAsync(Set<Chunk> chunks) {
		// Snapshots are taken here on the main thread; only they are read off it.
		Set<ChunkSnapshot> snapshots = new HashSet<>();
		chunks.forEach(chunk -> snapshots.add(chunk.getChunkSnapshot()));
		Bukkit.getScheduler().runTaskAsynchronously(PLUGIN, () -> {
			snapshots.forEach(this::scanChunk);
			// Set last, so the timer starts the next batch only after every snapshot in this one
			// has been counted.
			this.checking = true;
		});
	}

	private void scanChunkForSpawners(Chunk chunk) {
		Arrays.stream(chunk.getTileEntities())
				.filter(blockState -> blockState instanceof CreatureSpawner)
				.map(blockState -> (CreatureSpawner) blockState)
				.forEach(creatureSpawner -> {

					// A sea level of 0 or below turns the underwater split off; with sea level 62,
					// a spawner at y=62 counts as underwater.
					boolean belowSeaLevel = Conf.get().seaLevel > 0 && creatureSpawner.getY() <= Conf.get().seaLevel;

					checkSpawner(creatureSpawner, belowSeaLevel);
				});
	}

	@SuppressWarnings("deprecation")
	private void scanChunk(ChunkSnapshot chunkSnapshot) {
		Location location = new Location(Bukkit.getWorld(chunkSnapshot.getWorldName()), 0, 0, 0);
		for (int x = 0; x < 16; x++) {
			// Only columns inside the protected square [min, min + range) count; with min X 1000,
			// range 100 and chunk X 62 (blocks 992 to 1007), only x 8 to 15 pass.
			if (((chunkSnapshot.getX() * 16) + x) >= this.island.getMinProtectedX()
					&& ((chunkSnapshot.getX() * 16) + x) < this.island.getMinProtectedX() + this.island.getProtectionRange()) {
				for (int z = 0; z < 16; z++) {
					if (((chunkSnapshot.getZ() * 16) + z) >= this.island.getMinProtectedZ()
							&& ((chunkSnapshot.getZ() * 16) + z) < this.island.getMinProtectedZ() + this.island.getProtectionRange()) {
						for (int y = 0; y < this.island.getCenter().getWorld().getMaxHeight(); y++) {
							Material blockType = Material.getMaterial(chunkSnapshot.getBlockTypeId(x, y, z));
							boolean belowSeaLevel = Conf.get().seaLevel > 0 && y <= Conf.get().seaLevel;

							// Spawners are skipped because checkSpawner values them.
							if (blockType != Material.AIR && blockType != Material.MOB_SPAWNER) {
								location.setX((chunkSnapshot.getX() * 16) + x);
								location.setY(y);
								location.setZ((chunkSnapshot.getZ() * 16) + z);
								checkBlock(blockType, chunkSnapshot.getBlockData(x, y, z), belowSeaLevel);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Values one spawner that has a stack at its location and skips it otherwise. Custom types
	 * come from the spawner handler, vanilla types from the entity type. Listeners of the fired
	 * event may change the value, and only a positive final value reaches the result.
	 */
	private void checkSpawner(CreatureSpawner creatureSpawner, boolean belowSeaLevel) {
		ISpawnerHandler spawnerHandler = GalacticLib.get().getSpawnerHandler();
		String spawnerType = spawnerHandler.getSpawnerTypeFromLocation(creatureSpawner.getLocation());
		SpawnerStack spawnerStack = SpawnerStacks.get().getSpawnerStackAtLocation(creatureSpawner.getLocation());

		if (spawnerStack == null) return;

		long value;
		if (spawnerType != null) {
			// A custom type uses the configured per-type value as is, not multiplied by stack
			// size; a vanilla type's value is multiplied by it.
			value = BlockValueConf.get().customSpawnerTypeValues.getOrDefault(spawnerType, 0);
		} else {
			// For example, a stack of 5 of a type worth 200 gives 1000.
			value = spawnerStack.getStackSize() * BlockValueConf.get().spawnerTypeValues.getOrDefault(spawnerHandler.getEntityTypeFromLocation(creatureSpawner.getLocation()), 0);

			// Adds the stack size, not the value, to the island's per-type count, which tidyUp
			// later prices.
			island.getSpawnerValues().put(spawnerHandler.getEntityTypeFromLocation(creatureSpawner.getLocation()), island.getSpawnerValues().getOrDefault(spawnerHandler.getEntityTypeFromLocation(creatureSpawner.getLocation()), 0L) + spawnerStack.getStackSize());


			// This is a running value from 0 (set in the constructor); tidyUp later replaces the
			// spawner value with one recomputed from the per-type counts.
			long newVal = island.getSpawnerValue() + value;

			island.setSpawnerValue(newVal);
			island.setIslandValue(newVal + island.getExtraValue());
		}

		if (spawnerType != null) {
			IslandValueCustomSpawnerEvent islandEvent = new IslandValueCustomSpawnerEvent(this.island, creatureSpawner, spawnerType, value);
			LibUtil.callEvent(islandEvent);
			value = islandEvent.getValue();
		} else {
			IslandValueSpawnerEvent islandEvent = new IslandValueSpawnerEvent(this.island, creatureSpawner, value);
			LibUtil.callEvent(islandEvent);
			value = islandEvent.getValue();
		}

		// Zero or negative values, including those set by a listener, are dropped.
		if (value > 0) {
			if (belowSeaLevel) this.result.underWaterSpawnerCount += value;
			else this.result.rawSpawnerCount += value;
		}
	}

	/**
	 * Counts every non-air block on the island by material, whatever its value, then adds its
	 * limited value to the above or below sea level tally.
	 */
	private void checkBlock(Material type, int blockData, boolean belowSeaLevel) {
		// The data byte is kept, so the Results multisets tell block variants apart.
		MaterialData md = new MaterialData(type, (byte) blockData);
		int count = limitCount(md);

		this.island.getBlockValues().put(md.getItemType(), this.island.getBlockValues().getOrDefault(md.getItemType(), 0L) + 1);

		if (count != 0) {
			if (belowSeaLevel) {
				this.result.underWaterBlockCount += count;
				this.result.uwCount.add(md);
			} else {
				this.result.rawBlockCount += count;
				this.result.mdCount.add(md);
			}
		}
	}

	/**
	 * Returns one block's value; lookups use the material alone and ignore the data byte, and -1
	 * marks a missing entry. With no value set, the block goes to ncCount and scores 0. With a
	 * value but no limit, the full value is returned. With a limit of 2, the first two blocks
	 * score and the third scores 0 and goes to ofCount.
	 */
	private int limitCount(MaterialData md) {
		MaterialData materialData = new MaterialData(md.getItemType());
		long blockLimit = this.blockTypeLimits.getOrDefault(materialData.getItemType(), -1L);
		int blockValue = BlockValueConf.get().blockValues.getOrDefault(materialData.getItemType(), -1);

		// Return early
		if (blockLimit == -1 || blockValue == -1) {
			if (blockValue != -1) {
				return blockValue;
			} else {
				this.result.ncCount.add(md);
				return 0;
			}
		}

		// The remaining allowance for this material in this run.
		long count = this.blockTypeLimits.get(materialData.getItemType());
		if (count > 0) {
			this.blockTypeLimits.put(materialData.getItemType(), --count);
			return blockValue;
		}

		this.result.ofCount.add(md);
		return 0;
	}

	/**
	 * Always calls back with the result; when both configs are off, nothing is written to the
	 * island.
	 */
	private void tidyUp(Callback<Results> callback) {
		this.task.cancel();
		if (BlockValueConf.get().enabled || ValueBlocksConf.get().enabled) {
			// Underwater counts are scaled and folded in; 1000 underwater with a multiplier of 1.5
			// adds 1500.
			this.result.rawBlockCount = this.result.rawBlockCount + (long) (this.result.underWaterBlockCount * BlockValueConf.get().underWaterMultiplier);
			this.result.rawSpawnerCount += (long) (this.result.underWaterSpawnerCount * BlockValueConf.get().underWaterMultiplier);
			this.result.islandExtraValue = this.island.getExtraValue();

			// For example, blocks 4000 plus spawners 1000 plus extra 500 give a level of 5500.
			long totalCount = this.result.rawBlockCount + this.result.rawSpawnerCount + this.result.islandExtraValue;
			this.result.islandLevel = totalCount;

			long value = 0;
			// Recomputes the spawner value from the per-type stack counts; custom spawner types
			// add nothing here.
			if (this.island.getSpawnerValues().size() >= 1) {
				for (Map.Entry<EntityType, Long> s : this.island.getSpawnerValues().entrySet()) {
					EntityType entity = s.getKey();
					Long amount = s.getValue();
					long price = BlockValueConf.get().spawnerTypeValues.getOrDefault(entity, 0);

					value += amount * price;
				}
			}

			this.island.setSpawnerValue(value);

			this.island.setBlockValue(this.result.rawBlockCount);
			// Replaces the running value that checkSpawner set with the final level.
			this.island.setIslandValue(totalCount);

			LibUtil.callEvent(new IslandPostLevelEvent(this.island, this.result.islandLevel));

			IslandLogsDatabase.get().addLog(this.island,
					new IslandLogsDatabase.LogEntry(
							System.currentTimeMillis(),
							"Island value was recalculated: {" +
									"islandLevel: " + this.result.islandLevel +
									", blockValue:" + this.result.getRawBlockCount() +
									", spawnerValue:" + this.result.getRawSpawnerCount() +
									"}"
					)
			);
		}

		callback.call(this.result);
	}

	// Helper Class
	public static class Results {

		// FIELDS
		private final Multiset<MaterialData> mdCount = HashMultiset.create();
		/**
		 * uwCount holds blocks valued at or below sea level, mdCount those above it, ncCount
		 * blocks with no configured value and ofCount blocks past their limit.
		 */
		private final Multiset<MaterialData> uwCount = HashMultiset.create();
		private final Multiset<MaterialData> ncCount = HashMultiset.create();
		private final Multiset<MaterialData> ofCount = HashMultiset.create();

		// Values
		private long underWaterBlockCount = 0;
		/**
		 * Holds the above-sea value until tidyUp adds the multiplied underwater value to it.
		 */
		private long rawBlockCount = 0;
		private long underWaterSpawnerCount = 0;
		private long rawSpawnerCount = 0;
		private long islandLevel = 0;

		private long islandExtraValue = 0;

		// GETTERS
		public long getIslandLevel() { return this.islandLevel; }
		public long getRawBlockCount() { return this.rawBlockCount; }
		public long getRawSpawnerCount() { return this.rawSpawnerCount; }
		public long getIslandExtraValue() { return this.islandExtraValue; }
	}
}
