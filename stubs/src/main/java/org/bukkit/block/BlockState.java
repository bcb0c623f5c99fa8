// Stand-in for Bukkit's org.bukkit.block.BlockState (host API): a captured block that is written back by update().
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.material.MaterialData;

public interface BlockState {
    Block getBlock();
    World getWorld();
    Chunk getChunk();
    int getX();
    int getY();
    int getZ();
    Location getLocation();
    Material getType();
    int getTypeId();
    void setType(Material type);
    byte getRawData();
    MaterialData getData();
    void setData(MaterialData data);
    boolean update();
    boolean update(boolean force);
    boolean update(boolean force, boolean applyPhysics);
}
