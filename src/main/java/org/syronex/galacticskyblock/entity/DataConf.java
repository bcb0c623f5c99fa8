/*
 * Persisted singleton holding when island top and island values were last recalculated and where
 * the last island was placed; its setters stamp the current time or position and call changed() so
 * the store saves the new values.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.ps.PS;
import com.massivecraft.massivecore.store.Entity;

import org.bukkit.Location;

public class DataConf extends Entity<DataConf> {
	private static DataConf i;
	public static DataConf get() { return i; }
	public static void set(DataConf i) {
		DataConf.i = i;
	}

	// Represents the last time the top islands were updated.
	public long lastIslandTopUpdateMs = System.currentTimeMillis();
	
	// Represents the last time the island values were updated.
	public long lastIslandValueUpdateMs = System.currentTimeMillis();

	// Represents the last island position.
	private PS lastIslandPosition = null;
	/**
	 * Not persisted; getLastLocation builds it lazily from lastIslandPosition, and
	 * setLastIslandLocation replaces it.
	 */
	private transient Location lastIslandLocation = null;

	public Location getLastLocation() {
		if (this.lastIslandPosition == null) return null;

		if (this.lastIslandLocation == null) {
			this.lastIslandLocation = this.lastIslandPosition.asBukkitLocation();
			return this.lastIslandLocation;
		}

		return this.lastIslandLocation;
	}

	public void setLastIslandLocation(Location location) {
		// A null location is ignored, so the previous position is kept.
		if (location == null) return;

		this.lastIslandPosition = PS.valueOf(location);
		// A clone is cached so later edits to the caller's Location don't alter it.
		this.lastIslandLocation = location.clone();
		changed();
	}

	public void setLastIslandValueUpdateMs() {
		this.lastIslandValueUpdateMs = System.currentTimeMillis();
		changed();
	}
	
	public void setLastIslandTopUpdateMs() {
		this.lastIslandTopUpdateMs = System.currentTimeMillis();
		changed();
	}
}
