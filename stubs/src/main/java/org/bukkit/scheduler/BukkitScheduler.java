// Stand-in for Bukkit's org.bukkit.scheduler.BukkitScheduler (host API): delays and periods are in ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

    BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

    /** Returns the task id. */
    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

    void cancelTasks(Plugin plugin);
}
