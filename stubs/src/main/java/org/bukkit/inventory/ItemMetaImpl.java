// Stand-in for the server's item meta behind Bukkit's ItemMeta and SkullMeta (host API): name, lore and skull owner; serializable.
package org.bukkit.inventory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import org.bukkit.inventory.meta.SkullMeta;

/**
 * setOwner always stores the name and returns true here, unlike the server's skull meta, which
 * returns false for a name longer than 16 characters.
 */
class ItemMetaImpl implements SkullMeta, Serializable {
    private String displayName;
    private ArrayList<String> lore;
    private String owner;

    boolean isEmpty() {
        return displayName == null && lore == null && owner == null;
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name == null || name.isEmpty() ? null : name;
    }

    @Override
    public boolean hasLore() {
        return lore != null;
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean setOwner(String owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public ItemMetaImpl clone() {
        try {
            ItemMetaImpl copy = (ItemMetaImpl) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ItemMetaImpl m && Objects.equals(displayName, m.displayName) && Objects.equals(lore, m.lore) && Objects.equals(owner, m.owner);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, owner);
    }

    @Override
    public String toString() {
        return "ItemMeta{name=" + displayName + ", lore=" + lore + (owner == null ? "" : ", owner=" + owner) + "}";
    }
}
