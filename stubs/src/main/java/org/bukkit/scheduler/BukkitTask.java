// Stand-in for Bukkit's org.bukkit.scheduler.BukkitTask (host API).
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitTask {
    int getTaskId();

    Plugin getOwner();

    void cancel();
}
