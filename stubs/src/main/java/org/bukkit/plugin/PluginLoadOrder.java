// Stand-in for Bukkit's org.bukkit.plugin.PluginLoadOrder (host API): plugin.yml "load".
package org.bukkit.plugin;

public enum PluginLoadOrder {
    STARTUP, POSTWORLD
}
