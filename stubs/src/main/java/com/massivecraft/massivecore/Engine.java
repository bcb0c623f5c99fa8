// Replaces MassiveCore's Engine: an Active Bukkit Listener whose @EventHandler methods are registered while active.
package com.massivecraft.massivecore;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public abstract class Engine implements Active, Listener {
    private MassivePlugin plugin;

    @Override
    public boolean isActive() {
        return plugin != null;
    }

    @Override
    public MassivePlugin getActivePlugin() {
        return plugin;
    }

    @Override
    public void setActive(MassivePlugin plugin) {
        if (this.plugin == plugin) return;
        if (this.plugin != null) HandlerList.unregisterAll(this);
        this.plugin = plugin;
        if (plugin != null) Bukkit.getPluginManager().registerEvents(this, plugin);
    }
}
