// Stand-in for WorldGuard's com.sk89q.worldguard.protection.managers.RegionManager: no regions are defined.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.ApplicableRegionSet;

import org.bukkit.Location;

public class RegionManager {
    public ApplicableRegionSet getApplicableRegions(Location location) {
        return new ApplicableRegionSet();
    }
}
