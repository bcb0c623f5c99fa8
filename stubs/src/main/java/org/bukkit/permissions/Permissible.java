// Stand-in for Bukkit's org.bukkit.permissions.Permissible (host API).
package org.bukkit.permissions;

public interface Permissible extends ServerOperator {
    boolean hasPermission(String name);
}
