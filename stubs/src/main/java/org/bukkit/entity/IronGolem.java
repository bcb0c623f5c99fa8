// Stand-in for Bukkit's org.bukkit.entity.IronGolem (host API).
package org.bukkit.entity;

public interface IronGolem extends Golem {
}
