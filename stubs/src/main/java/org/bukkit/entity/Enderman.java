// Stand-in for Bukkit's org.bukkit.entity.Enderman (host API).
package org.bukkit.entity;

import org.bukkit.material.MaterialData;

public interface Enderman extends Monster {
    MaterialData getCarriedMaterial();
}
