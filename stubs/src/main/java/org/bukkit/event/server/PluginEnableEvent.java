// Stand-in for Bukkit's org.bukkit.event.server.PluginEnableEvent (host API).
package org.bukkit.event.server;

import org.bukkit.event.HandlerList;
import org.bukkit.plugin.Plugin;

/**
 * PluginEvent drops the plugin in this stub, so there is no getPlugin, unlike Bukkit, which
 * returns the plugin passed in.
 */
public class PluginEnableEvent extends PluginEvent {
    public PluginEnableEvent(Plugin plugin) {
        super(plugin);
    }

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
