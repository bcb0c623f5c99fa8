// Replaces galacticlib's GalacticLib: the library singleton (spawner handler, plug-in that uses the library).
package org.syronex.galacticlib;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.syronex.galacticlib.handler.ISpawnerHandler;

public final class GalacticLib {
    private static final GalacticLib i = new GalacticLib();

    public static GalacticLib get() {
        return i;
    }

    private GalacticLib() {}

    /** Vanilla spawners: a plain spawner stack, no custom types, the type of the spawner block. */
    private final ISpawnerHandler spawnerHandler = new ISpawnerHandler() {
        @Override
        public ItemStack getSpawnerItem(int amount, EntityType type) {
            return new ItemStack(Material.MOB_SPAWNER, amount);
        }

        @Override
        public String getSpawnerTypeFromLocation(Location location) {
            return null;
        }

        @Override
        public EntityType getEntityTypeFromLocation(Location location) {
            BlockState state = location.getBlock().getState();
            return state instanceof CreatureSpawner spawner ? spawner.getSpawnedType() : null;
        }
    };

    /** The plug-in whose activation last reached the library; it owns the library's listener and tasks. */
    private Plugin plugin;

    public ISpawnerHandler getSpawnerHandler() {
        return spawnerHandler;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    public void setPlugin(Plugin plugin) {
        this.plugin = plugin;
    }
}
