// Stand-in for Bukkit's org.bukkit.block.Chest (host API).
package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

public interface Chest extends BlockState, InventoryHolder {
}
