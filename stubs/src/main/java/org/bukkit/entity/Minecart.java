// Stand-in for Bukkit's org.bukkit.entity.Minecart (host API).
package org.bukkit.entity;

public interface Minecart extends Vehicle {
}
