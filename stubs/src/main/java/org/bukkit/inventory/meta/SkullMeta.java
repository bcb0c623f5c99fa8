// Stand-in for Bukkit's org.bukkit.inventory.meta.SkullMeta (host API): a player head's owner name.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
    SkullMeta clone();
}
