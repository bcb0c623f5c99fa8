// Stand-in server part: an in-memory world of chunks (generated on first touch), entities and spawn.
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldType;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.vehicle.VehicleCreateEvent;
import org.bukkit.event.world.ChunkLoadEvent;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;

final class SWorld implements World {
    private final StandinServer server;
    private final String name;
    private final ChunkGenerator generator;
    private final Map<Long, SChunk> chunks = new HashMap<>();
    final List<Entity> entities = new ArrayList<>();
    private Location spawn;
    private int animalLimit = 15, monsterLimit = 70, waterAnimalLimit = 5;

    /**
     * The environment and world type are ignored, and the spawn always starts at 0, 64, 0, whereas
     * Bukkit takes the spawn from the world's generation.
     */
    SWorld(StandinServer server, String name, Environment environment, WorldType type, ChunkGenerator generator) {
        this.server = server;
        this.name = name;
        this.generator = generator;
        this.spawn = new Location(this, 0, 64, 0);
    }

    StandinServer server() {
        return server;
    }

    /** The chunk, generated on first touch and loaded (ChunkLoadEvent) when it was not. */
    SChunk chunk(int x, int z) {
        long key = (long) x << 32 | (z & 0xFFFFFFFFL);
        SChunk chunk = chunks.get(key);
        boolean created = chunk == null;
        if (created) {
            chunk = new SChunk(this, x, z);
            chunks.put(key, chunk);
        }
        if (!chunk.loaded) {
            chunk.loaded = true;
            server.getPluginManager().callEvent(new ChunkLoadEvent(chunk, created));
        }
        return chunk;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ChunkGenerator getGenerator() {
        return generator;
    }

    @Override
    public int getMaxHeight() {
        return 256;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new SBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Chunk getChunkAt(int x, int z) {
        return chunk(x, z);
    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        SChunk chunk = chunks.get((long) x << 32 | (z & 0xFFFFFFFFL));
        return chunk != null && chunk.loaded;
    }

    @Override
    public boolean loadChunk(int x, int z) {
        chunk(x, z);
        return true;
    }

    @Override
    public boolean unloadChunk(int x, int z) {
        // No ChunkUnloadEvent is fired, and the chunk keeps its content for a later load, whereas
        // Bukkit fires that event when a chunk unloads.
        SChunk chunk = chunks.get((long) x << 32 | (z & 0xFFFFFFFFL));
        if (chunk != null) chunk.loaded = false;
        return true;
    }

    @Override
    public boolean regenerateChunk(int x, int z) {
        chunk(x, z).generate();
        return true;
    }

    @Override
    public void setBiome(int x, int z, Biome biome) {
        chunk(x >> 4, z >> 4).biome(x, z, biome);
    }

    @Override
    public Location getSpawnLocation() {
        return spawn.clone();
    }

    @Override
    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>(entities);
        all.addAll(getPlayers());
        return all;
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Player p : server.getOnlinePlayers()) if (p.getWorld() == this) players.add(p);
        return players;
    }

    @Override
    public Collection<Entity> getNearbyEntities(Location l, double x, double y, double z) {
        List<Entity> near = new ArrayList<>();
        for (Entity e : getEntities()) {
            Location o = e.getLocation();
            // Only each entity's location is tested against the box, not its bounding box as in
            // Bukkit.
            if (Math.abs(o.getX() - l.getX()) <= x && Math.abs(o.getY() - l.getY()) <= y && Math.abs(o.getZ() - l.getZ()) <= z) near.add(e);
        }
        return near;
    }

    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        return spawn(location, type, CreatureSpawnEvent.SpawnReason.CUSTOM);
    }

    /** Adds the entity; a living one goes through CreatureSpawnEvent and is removed again if that is cancelled, a vehicle through VehicleCreateEvent. */
    Entity spawn(Location location, EntityType type, CreatureSpawnEvent.SpawnReason reason) {
        Entity entity = SEntity.create(this, location, type);
        entities.add(entity);
        if (entity instanceof LivingEntity living) {
            CreatureSpawnEvent event = new CreatureSpawnEvent(living, reason);
            server.getPluginManager().callEvent(event);
            if (event.isCancelled()) entity.remove();
        } else if (entity instanceof Vehicle vehicle) {
            server.getPluginManager().callEvent(new VehicleCreateEvent(vehicle));
        }
        return entity;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        // No ItemSpawnEvent is fired here, unlike Bukkit.
        Item entity = (Item) SEntity.create(this, location, EntityType.DROPPED_ITEM);
        entity.setItemStack(item);
        entities.add(entity);
        return entity;
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item lands at the exact location with no random offset or velocity, unlike Bukkit.
        return dropItem(location, item);
    }

    @Override
    public void setAnimalSpawnLimit(int limit) {
        animalLimit = limit;
    }

    @Override
    public void setMonsterSpawnLimit(int limit) {
        monsterLimit = limit;
    }

    @Override
    public void setWaterAnimalSpawnLimit(int limit) {
        waterAnimalLimit = limit;
    }

    @Override
    public String toString() {
        return "World{" + name + "}";
    }
}
