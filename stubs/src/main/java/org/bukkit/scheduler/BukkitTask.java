// Stand-in for Bukkit's org.bukkit.scheduler.BukkitTask (host API).
package org.bukkit.scheduler;

public interface BukkitTask {
    int getTaskId();

    void cancel();
}
