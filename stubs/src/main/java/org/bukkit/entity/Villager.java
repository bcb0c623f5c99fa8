// Stand-in for Bukkit's org.bukkit.entity.Villager (host API).
package org.bukkit.entity;

public interface Villager extends Ageable {
}
