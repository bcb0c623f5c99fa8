// Stand-in for Bukkit's org.bukkit.entity.Hanging (host API).
package org.bukkit.entity;

public interface Hanging extends Entity {
}
