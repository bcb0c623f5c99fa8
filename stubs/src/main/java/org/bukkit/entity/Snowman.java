// Stand-in for Bukkit's org.bukkit.entity.Snowman (host API).
package org.bukkit.entity;

public interface Snowman extends Golem {
}
