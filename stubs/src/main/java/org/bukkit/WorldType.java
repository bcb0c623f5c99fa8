// Stand-in for Bukkit's org.bukkit.WorldType (host API).
package org.bukkit;

public enum WorldType {
    NORMAL, FLAT, VERSION_1_1, LARGE_BIOMES, AMPLIFIED, CUSTOMIZED
}
