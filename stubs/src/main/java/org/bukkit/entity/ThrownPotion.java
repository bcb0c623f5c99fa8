// Stand-in for Bukkit's org.bukkit.entity.ThrownPotion (host API).
package org.bukkit.entity;

public interface ThrownPotion extends Projectile {
}
