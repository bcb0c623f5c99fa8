package org.syronex.galacticskyblock;

import com.massivecraft.massivecore.collections.MassiveSet;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;

/**
 * Two-way cache between islands and their APlayers, kept in step by update(). Weak keys let
 * entries disappear once islands or players are no longer referenced elsewhere.
 */
public class IslandIndex
{
	// -------------------------------------------- //
	// STATIC GET
	// -------------------------------------------- //
	
	private final static IslandIndex i = new IslandIndex();
	public static IslandIndex get() { return i; }
	
	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //
	
	// In this map we keep the last registered players per island instance.
	private final Map<Island, Set<APlayer>> island2APlayers;
	
	// In this map we keep the last registered island per player instance.
	private final Map<APlayer, Island> aPlayer2Island;

	// -------------------------------------------- //
	// CREATIVE HELPER
	// -------------------------------------------- //
	
	private static abstract class WeakHashMapCreative<K, V> extends WeakHashMap<K, V>
	{
		/**
		 * A missing key gets a fresh value, which is stored before it is returned. A plain lookup
		 * therefore never returns null but does add an entry.
		 */
		@Override
		public V get(Object key)
		{
			V ret = super.get(key);
			if (ret == null)
			{
				ret = this.createValue();
				this.put((K)key, ret);
			}
			return ret;
		}
		
		public abstract V createValue();
	}
	
	private static class WeakHashMapCreativeImpl extends WeakHashMapCreative<Island, Set<APlayer>>
	{
		@Override
		public Set<APlayer> createValue()
		{
			// This set is weak-keyed too, so a player falls out of an island's set once nothing
			// else references them.
			return Collections.newSetFromMap(new WeakHashMap<APlayer, Boolean>());
		}
	}

	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //
	
	public IslandIndex()
	{
		this.island2APlayers = new WeakHashMapCreativeImpl();		
		this.aPlayer2Island = new WeakHashMap<>();
	}
	
	// -------------------------------------------- //
	// UTIL
	// -------------------------------------------- //
	
	private boolean isConnected(APlayer aPlayer, Island island) {
		if (aPlayer == null) throw new NullPointerException("aPlayer");
		if (island == null) throw new NullPointerException("island");
		// This is an identity check. A player counts as connected only to this exact Island
		// instance.
		if (aPlayer.getIsland() == island) return true;
		return false;
	}
	
	// -------------------------------------------- //
	// UPDATE
	// -------------------------------------------- //
	
	public synchronized Island getIsland(APlayer aPlayer)
	{
		return this.aPlayer2Island.get(aPlayer);
	}
	
	public synchronized Set<APlayer> getAPlayers(Island island)
	{
		return getAPlayers(island, true);
	}

	public synchronized Set<APlayer> getAPlayers(Island island, boolean filterAltsOut) {
		// Returns a new set, so changes to it do not reach the index. Alts are left out unless
		// filterAltsOut is false.
		return new MassiveSet<>(this.island2APlayers.get(island)).stream().filter(aPlayer -> {
			if (filterAltsOut) return !island.isIslandAlt(aPlayer.getUuid());
			return true;
		}).collect(Collectors.toSet());
	}

	// Update
	public synchronized void update(APlayer aPlayer)
	{
		// Verify
		if (aPlayer == null) throw new NullPointerException("aPlayer");
		if (!IslandColl.get().isActive()) throw new IllegalStateException("The IslandColl is not yet fully activated.");
		// Players that are not attached are left indexed as they were.
		if (!aPlayer.attached()) return;
		
		// Get the island
		Island islandActual = aPlayer.getIsland();
		Island islandIndexed = this.getIsland(aPlayer);
		
		// Select the set of islands to handle
		Set<Island> islands = new MassiveSet<>();
		if (islandActual != null) islands.add(islandActual);
		if (islandIndexed != null) islands.add(islandIndexed);
		
		// Handle each island
		for (Island island : islands)
		{
			// Is the player connected to this Island?
			boolean connected = isConnected(aPlayer, island);
			
			// Get the set of players for this Island
			Set<APlayer> aPlayers = this.island2APlayers.get(island);
			
			// Maintain the player to that set
			if (connected)
			{
				// Add the player to the set
				aPlayers.add(aPlayer);
			}
			else
			{
				// Remove the player from the set
				aPlayers.remove(aPlayer);
			}
			
			// Write back result
			this.island2APlayers.put(island, aPlayers);
		}
		
		// Remember which island we were connected with at this point.
		// If it's not the same next time, that one must be updated as well.
		this.aPlayer2Island.put(aPlayer, islandActual);
	}
	
	/**
	 * It iterates a copy, so update(aPlayer) can change the underlying set during the loop.
	 * Players marked as alts are not visited.
	 */
	public synchronized void update(Island island)
	{
		// Check Input
		if (island == null) throw new NullPointerException("island");
		
		// For each APlayer that is attached to this Island
		for (APlayer aPlayer : this.getAPlayers(island))
		{
			// Update that APlayer
			this.update(aPlayer);
		}
	}
}
