// Stand-in for Bukkit's org.bukkit.potion.Potion (host API): the 1.8 potion read from an item's damage value.
package org.bukkit.potion;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class Potion {
    private static final int SPLASH_BIT = 0x4000;

    private final int damage;

    private Potion(int damage) {
        this.damage = damage;
    }

    public static Potion fromItemStack(ItemStack item) {
        if (item == null || item.getType() != Material.POTION) throw new IllegalArgumentException("item is not a potion");
        return new Potion(item.getDurability() & 0xFFFF);
    }

    public boolean isSplash() {
        return (damage & SPLASH_BIT) != 0;
    }
}
