// Stand-in for Bukkit's org.bukkit.block.CreatureSpawner (host API).
package org.bukkit.block;

import org.bukkit.entity.EntityType;

public interface CreatureSpawner extends BlockState {
    EntityType getSpawnedType();
}
