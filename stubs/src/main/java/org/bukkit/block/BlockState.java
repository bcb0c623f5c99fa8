// Stand-in for Bukkit's org.bukkit.block.BlockState (host API): a captured block that is written back by update().
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.material.MaterialData;

public interface BlockState {
    int getY();
    Location getLocation();
    Material getType();
    MaterialData getData();
    boolean update();
    boolean update(boolean force);
    boolean update(boolean force, boolean applyPhysics);
}
