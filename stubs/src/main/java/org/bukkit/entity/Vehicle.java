// Stand-in for Bukkit's org.bukkit.entity.Vehicle (host API).
package org.bukkit.entity;

public interface Vehicle extends Entity {
}
