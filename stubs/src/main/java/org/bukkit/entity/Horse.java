// Stand-in for Bukkit's org.bukkit.entity.Horse (host API).
package org.bukkit.entity;

public interface Horse extends Animals {
    Variant getVariant();

    enum Variant {
        HORSE, DONKEY, MULE, UNDEAD_HORSE, SKELETON_HORSE
    }
}
