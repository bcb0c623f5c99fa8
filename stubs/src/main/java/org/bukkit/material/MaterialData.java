// Stand-in for Bukkit's org.bukkit.material.MaterialData (host API): a material with its data byte.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * There is no setData in this stub, unlike Bukkit's MaterialData, so the data byte is fixed once
 * the object is built.
 */
public class MaterialData implements Cloneable {
    private final Material type;
    private byte data;

    public MaterialData(Material type) {
        this(type, (byte) 0);
    }

    public MaterialData(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public Material getItemType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    public ItemStack toItemStack(int amount) {
        return new ItemStack(type, amount, data);
    }

    @Override
    public MaterialData clone() {
        try {
            return (MaterialData) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MaterialData md && type == md.type && data == md.data;
    }

    @Override
    public int hashCode() {
        return (type == null ? 0 : type.getId()) << 8 ^ data;
    }

    @Override
    public String toString() {
        return type + "(" + data + ")";
    }
}
