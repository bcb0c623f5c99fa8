// Stand-in for Bukkit's org.bukkit.entity.Ageable (host API).
package org.bukkit.entity;

public interface Ageable extends Creature {
}
