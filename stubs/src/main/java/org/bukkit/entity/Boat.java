// Stand-in for Bukkit's org.bukkit.entity.Boat (host API).
package org.bukkit.entity;

public interface Boat extends Vehicle {
}
