package org.syronex.galacticskyblock.util;

import com.massivecraft.massivecore.util.InventoryUtil;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Builds one item stack step by step. setLore is the last step and hands back the stack.
 */
public class ItemBuilder {

    private final ItemStack itemStack;

    public ItemBuilder(Material material) {
        this.itemStack = new ItemStack(material);
    }

    public ItemBuilder durability(int durability) {
        this.itemStack.setDurability((short) durability);
        return this;
    }

    public ItemBuilder name(String name) {
        InventoryUtil.setDisplayName(this.itemStack, name);
        return this;
    }

    public ItemStack setLore(List<String> lore) {
        InventoryUtil.setLore(this.itemStack, lore);
        return this.itemStack;
    }

}
