// Stand-in for Bukkit's org.bukkit.entity.ArmorStand (host API).
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {
}
