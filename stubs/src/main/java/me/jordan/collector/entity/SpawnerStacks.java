// Stand-in for the Collector plug-in's me.jordan.collector.entity.SpawnerStacks: every spawner block is a stack of one.
package me.jordan.collector.entity;

import me.jordan.collector.entity.object.SpawnerStack;

import org.bukkit.Location;
import org.bukkit.Material;

public class SpawnerStacks {
    private static final SpawnerStacks i = new SpawnerStacks();

    public static SpawnerStacks get() {
        return i;
    }

    public SpawnerStack getSpawnerStackAtLocation(Location location) {
        return location.getBlock().getType() == Material.MOB_SPAWNER ? new SpawnerStack(1) : null;
    }
}
