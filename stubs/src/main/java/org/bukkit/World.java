// Stand-in for Bukkit's org.bukkit.World (host API): only the members the plug-in and the stand-ins call.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();
    ChunkGenerator getGenerator();
    int getMaxHeight();
    Block getBlockAt(int x, int y, int z);
    Block getBlockAt(Location location);
    Chunk getChunkAt(int x, int z);
    boolean isChunkLoaded(int x, int z);
    boolean loadChunk(int x, int z);
    boolean unloadChunk(int x, int z);
    boolean regenerateChunk(int x, int z);
    void setBiome(int x, int z, Biome biome);
    Location getSpawnLocation();
    List<Entity> getEntities();
    List<Player> getPlayers();
    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);
    Entity spawnEntity(Location location, EntityType type);
    Item dropItem(Location location, ItemStack item);
    Item dropItemNaturally(Location location, ItemStack item);
    void setAnimalSpawnLimit(int limit);
    void setMonsterSpawnLimit(int limit);
    void setWaterAnimalSpawnLimit(int limit);

    enum Environment {
        NORMAL(0), NETHER(-1), THE_END(1);

        /**
         * The id is stored but no getter is declared here; Bukkit's Environment also offers
         * getId() and the static getEnvironment(int).
         */
        private final int id;

        Environment(int id) {
            this.id = id;
        }
    }
}
