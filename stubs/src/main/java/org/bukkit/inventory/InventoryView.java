// Stand-in for Bukkit's org.bukkit.inventory.InventoryView (host API): what a player has open (top and own inventory).
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public String getTitle() {
        return getTopInventory().getTitle();
    }

    public ItemStack getCursor() {
        return getPlayer().getItemOnCursor();
    }

    public ItemStack getItem(int rawSlot) {
        if (rawSlot < 0) return null;
        return rawSlot < getTopInventory().getSize() ? getTopInventory().getItem(rawSlot) : getBottomInventory().getItem(convertSlot(rawSlot));
    }

    public void setItem(int rawSlot, ItemStack item) {
        if (rawSlot < 0) return;
        if (rawSlot < getTopInventory().getSize()) getTopInventory().setItem(rawSlot, item);
        else getBottomInventory().setItem(convertSlot(rawSlot), item);
    }

    // Raw slots run through the top inventory, then the player's 27 storage slots (9-35), then the hotbar (0-8).
    public int convertSlot(int rawSlot) {
        int top = getTopInventory().getSize();
        if (rawSlot < top) return rawSlot;
        int slot = rawSlot - top;
        if (!(getBottomInventory() instanceof PlayerInventory)) return slot;
        return slot >= 27 ? slot - 27 : slot + 9;
    }
}
