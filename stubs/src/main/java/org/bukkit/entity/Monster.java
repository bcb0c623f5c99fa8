// Stand-in for Bukkit's org.bukkit.entity.Monster (host API).
package org.bukkit.entity;

public interface Monster extends Creature {
}
