// Stand-in for the Collector plug-in's me.jordan.collector.entity.SpawnerStacks: every spawner block is a stack, of one unless the console command "stack" set its size.
package me.jordan.collector.entity;

import java.util.HashMap;
import java.util.Map;

import me.jordan.collector.entity.object.SpawnerStack;

import org.bukkit.Location;
import org.bukkit.Material;

public class SpawnerStacks {
    private static final SpawnerStacks i = new SpawnerStacks();

    // Stack sizes by block location, set by CollectorPlugin's "stack" command.
    public final Map<Location, Integer> sizes = new HashMap<>();

    public static SpawnerStacks get() {
        return i;
    }

    public SpawnerStack getSpawnerStackAtLocation(Location location) {
        return location.getBlock().getType() == Material.MOB_SPAWNER ? new SpawnerStack(sizes.getOrDefault(location, 1)) : null;
    }
}
