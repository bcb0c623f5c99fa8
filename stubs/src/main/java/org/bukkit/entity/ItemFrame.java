// Stand-in for Bukkit's org.bukkit.entity.ItemFrame (host API).
package org.bukkit.entity;

public interface ItemFrame extends Hanging {
}
