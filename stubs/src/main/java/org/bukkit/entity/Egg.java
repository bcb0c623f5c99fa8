// Stand-in for Bukkit's org.bukkit.entity.Egg (host API).
package org.bukkit.entity;

public interface Egg extends Projectile {
}
