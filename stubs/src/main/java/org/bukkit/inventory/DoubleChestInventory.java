// Stand-in for Bukkit's org.bukkit.inventory.DoubleChestInventory (host API).
package org.bukkit.inventory;

import org.bukkit.block.DoubleChest;

public interface DoubleChestInventory extends Inventory {
    DoubleChest getHolder();
}
