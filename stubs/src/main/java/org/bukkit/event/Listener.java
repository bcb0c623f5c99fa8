// Stand-in for Bukkit's org.bukkit.event.Listener (host API): marker for classes with @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
