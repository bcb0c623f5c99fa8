// Stand-in for Bukkit's org.bukkit.inventory.Recipe (host API).
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
