// Stand-in for Bukkit's org.bukkit.entity.Slime (host API).
package org.bukkit.entity;

public interface Slime extends LivingEntity {
}
