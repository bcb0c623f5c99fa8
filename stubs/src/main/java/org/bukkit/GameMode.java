// Stand-in for Bukkit's org.bukkit.GameMode (host API).
package org.bukkit;

public enum GameMode {
    CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
