// Stand-in for Bukkit's org.bukkit.entity.Creeper (host API).
package org.bukkit.entity;

public interface Creeper extends Monster {
}
