// Stand-in for Bukkit's org.bukkit.entity.Animals (host API).
package org.bukkit.entity;

public interface Animals extends Ageable {
}
