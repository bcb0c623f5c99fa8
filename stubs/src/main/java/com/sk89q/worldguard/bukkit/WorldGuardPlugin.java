// Stand-in for the WorldGuard plug-in (main class com.sk89q.worldguard.bukkit.WorldGuardPlugin): worlds without regions.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
    private static WorldGuardPlugin instance;
    private final RegionManager regionManager = new RegionManager();

    public WorldGuardPlugin() {
        instance = this;
    }

    public static WorldGuardPlugin inst() {
        return instance;
    }

    /**
     * One shared empty manager; WorldGuard keeps one per world.
     */
    public RegionManager getRegionManager(World world) {
        return regionManager;
    }
}
