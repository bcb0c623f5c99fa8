// Stand-in for Bukkit's org.bukkit.entity.Fish (host API).
package org.bukkit.entity;

public interface Fish extends Projectile {
}
