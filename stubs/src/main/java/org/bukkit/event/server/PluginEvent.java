// Stand-in for Bukkit's org.bukkit.event.server.PluginEvent (host API).
package org.bukkit.event.server;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public abstract class PluginEvent extends Event {
    public PluginEvent(Plugin plugin) {
    }
}
