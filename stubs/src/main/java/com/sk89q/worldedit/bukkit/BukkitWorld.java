// Stand-in for WorldEdit's com.sk89q.worldedit.bukkit.BukkitWorld: wraps a Bukkit world.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.World;
import com.sk89q.worldedit.world.registry.WorldData;

public class BukkitWorld implements World {
    private final org.bukkit.World world;

    public BukkitWorld(org.bukkit.World world) {
        this.world = world;
    }

    public org.bukkit.World getWorld() {
        return world;
    }

    /**
     * Throws here; WorldEdit's returns the world's data.
     */
    public WorldData getWorldData() {
        throw new UnsupportedOperationException("stand-in: use FaweAPI.load");
    }
}
