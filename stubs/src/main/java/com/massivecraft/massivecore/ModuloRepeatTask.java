// Replaces MassiveCore's ModuloRepeatTask: an Active run every tick that invokes once per period (50 ms a tick).
package com.massivecraft.massivecore;

import org.bukkit.Bukkit;
import org.bukkit.scheduler.BukkitTask;

public abstract class ModuloRepeatTask implements Active, Runnable {
    private MassivePlugin plugin;
    private BukkitTask task;
    private long elapsedMillis;

    public abstract long getDelayMillis();

    public abstract void invoke(long now);

    @Override
    public void run() {
        // Counts a fixed 50 ms per tick instead of reading the clock, as MassiveCore's
        // ModuloRepeatTask does.
        elapsedMillis += 50;
        if (elapsedMillis < getDelayMillis()) return;
        elapsedMillis = 0;
        invoke(System.currentTimeMillis());
    }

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
        if (task != null) task.cancel();
        task = null;
        elapsedMillis = 0;
        this.plugin = plugin;
        if (plugin != null) task = Bukkit.getScheduler().runTaskTimer(plugin, this, 1, 1);
    }
}
