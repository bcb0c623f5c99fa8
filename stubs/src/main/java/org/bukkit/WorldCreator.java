// Stand-in for Bukkit's org.bukkit.WorldCreator (host API): options of a world to load or create.
package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

public class WorldCreator {
    private final String name;
    private WorldType type = WorldType.NORMAL;
    private World.Environment environment = World.Environment.NORMAL;
    private ChunkGenerator generator;

    public WorldCreator(String name) {
        this.name = name;
    }

    public static WorldCreator name(String name) {
        return new WorldCreator(name);
    }

    public String name() {
        return name;
    }

    public WorldCreator type(WorldType type) {
        this.type = type;
        return this;
    }

    public WorldType type() {
        return type;
    }

    public WorldCreator environment(World.Environment env) {
        this.environment = env;
        return this;
    }

    public World.Environment environment() {
        return environment;
    }

    public WorldCreator generator(ChunkGenerator generator) {
        this.generator = generator;
        return this;
    }

    public ChunkGenerator generator() {
        return generator;
    }

    /** Loads the world, or creates it; a world already loaded is returned as it is. */
    public World createWorld() {
        return Bukkit.createWorld(this);
    }
}
