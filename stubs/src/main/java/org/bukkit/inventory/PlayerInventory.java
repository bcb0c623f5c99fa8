// Stand-in for Bukkit's org.bukkit.inventory.PlayerInventory (host API).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
    ItemStack[] getArmorContents();
    ItemStack getItemInHand();
    void setItemInHand(ItemStack item);
    HumanEntity getHolder();
}
