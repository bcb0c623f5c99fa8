// Stand-in for Bukkit's org.bukkit.inventory.Inventory (host API): only the members the plug-in and the stand-ins call.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

public interface Inventory {
    int getSize();
    String getName();
    String getTitle();
    InventoryType getType();
    InventoryHolder getHolder();
    List<HumanEntity> getViewers();
    ItemStack getItem(int index);
    void setItem(int index, ItemStack item);
    HashMap<Integer, ItemStack> addItem(ItemStack... items);
    HashMap<Integer, ItemStack> removeItem(ItemStack... items);
    ItemStack[] getContents();
    void setContents(ItemStack[] items);
    boolean contains(Material material);
    int first(Material material);
    int firstEmpty();
    void clear(int index);
    void clear();
}
