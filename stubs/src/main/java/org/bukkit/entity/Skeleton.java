// Stand-in for Bukkit's org.bukkit.entity.Skeleton (host API).
package org.bukkit.entity;

public interface Skeleton extends Monster {
}
