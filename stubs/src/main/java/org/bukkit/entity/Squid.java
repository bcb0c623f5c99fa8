// Stand-in for Bukkit's org.bukkit.entity.Squid (host API).
package org.bukkit.entity;

public interface Squid extends WaterMob {
}
