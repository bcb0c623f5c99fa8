// Replaces MassiveCore's InventoryUtil: item meta edits in place.
package com.massivecraft.massivecore.util;

import java.util.ArrayList;
import java.util.Collection;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryUtil {
    public static boolean isNothing(ItemStack item) {
        return item == null || item.getType() == Material.AIR || item.getAmount() == 0;
    }

    public static void setDisplayName(ItemStack item, String name) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        meta.setDisplayName(name);
        item.setItemMeta(meta);
    }

    public static void setLore(ItemStack item, Collection<String> lore) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return;
        meta.setLore(lore == null ? null : new ArrayList<>(lore));
        item.setItemMeta(meta);
    }
}
