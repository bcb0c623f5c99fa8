// Stand-in for Bukkit's org.bukkit.entity.WaterMob (host API).
package org.bukkit.entity;

public interface WaterMob extends LivingEntity {
}
