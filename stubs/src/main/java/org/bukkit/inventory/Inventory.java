// Stand-in for Bukkit's org.bukkit.inventory.Inventory (host API): only the members the plug-in and the stand-ins call.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import org.bukkit.entity.HumanEntity;

public interface Inventory {
    int getSize();
    String getName();
    String getTitle();
    InventoryHolder getHolder();
    List<HumanEntity> getViewers();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);
    ItemStack[] getContents();
    void setContents(ItemStack[] items);
    int firstEmpty();
    void clear();
}
