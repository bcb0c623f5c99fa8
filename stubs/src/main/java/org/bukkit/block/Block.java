// Stand-in for Bukkit's org.bukkit.block.Block (host API): one block of a world (Material + data byte).
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    World getWorld();
    Chunk getChunk();
    int getX();
    int getY();
    int getZ();
    Location getLocation();
    Material getType();
    int getTypeId();
    byte getData();
    void setType(Material type);
    void setData(byte data);
    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);
    Block getRelative(int modX, int modY, int modZ);
    Block getRelative(BlockFace face);
    Block getRelative(BlockFace face, int distance);
    BlockState getState();
    boolean isEmpty();
    boolean isLiquid();
}
