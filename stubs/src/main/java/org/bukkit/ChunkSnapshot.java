// Stand-in for Bukkit's org.bukkit.ChunkSnapshot (host API): an immutable copy of a chunk's blocks.
package org.bukkit;

public interface ChunkSnapshot {
    int getX();
    int getZ();
    String getWorldName();
    int getBlockTypeId(int x, int y, int z);
    int getBlockData(int x, int y, int z);
}
