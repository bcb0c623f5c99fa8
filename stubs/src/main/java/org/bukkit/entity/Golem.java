// Stand-in for Bukkit's org.bukkit.entity.Golem (host API).
package org.bukkit.entity;

public interface Golem extends Creature {
}
