// Stand-in for Bukkit's org.bukkit.inventory.InventoryHolder (host API).
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
