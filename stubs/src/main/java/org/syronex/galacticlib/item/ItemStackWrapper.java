// Replaces galacticlib's ItemStackWrapper: a config item stored as plain fields, built into fresh ItemStacks.
package org.syronex.galacticlib.item;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.syronex.galacticlib.util.TxtUtil;

public class ItemStackWrapper {
    private Material material;
    private int amount;
    private short data;
    private MetaWrapper meta;
    private SkullWrapper skull;

    public ItemStackWrapper(Material material) {
        this(material, 1);
    }

    public ItemStackWrapper(Material material, int amount) {
        this(material, amount, (short) 0);
    }

    public ItemStackWrapper(Material material, int amount, short data) {
        this.material = material;
        this.amount = amount;
        this.data = data;
    }

    public ItemStackWrapper(Material material, int amount, short data, String name) {
        this(material, amount, data, name, null);
    }

    public ItemStackWrapper(Material material, int amount, short data, String name, List<String> lore) {
        this(material, amount, data);
        this.meta = new MetaWrapper();
        this.meta.setDisplayName(name);
        this.meta.setLore(lore);
    }

    public void setMeta(MetaWrapper meta) {
        this.meta = meta;
    }

    public void setSkull(SkullWrapper skull) {
        this.skull = skull;
    }

    /** The plain stack: material, amount and data, no meta. */
    public ItemStack getBaseItem() {
        return new ItemStack(material, amount, data);
    }

    /** A fresh stack; the (placeholder, value) pairs are replaced in name and lore, then '&' colours. */
    public ItemStack toItemStack(String... pairs) {
        ItemStack stack = getBaseItem();
        if (material == Material.AIR || meta == null) return stack;
        ItemMeta itemMeta = stack.getItemMeta();
        if (meta.getDisplayName() != null) itemMeta.setDisplayName(TxtUtil.parseAndReplace(meta.getDisplayName(), pairs));
        if (meta.getLore() != null) itemMeta.setLore(TxtUtil.parseAndReplace(meta.getLore(), pairs));
        stack.setItemMeta(itemMeta);
        return stack;
    }
}
