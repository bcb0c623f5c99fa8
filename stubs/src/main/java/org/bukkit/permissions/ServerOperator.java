// Stand-in for Bukkit's org.bukkit.permissions.ServerOperator (host API).
package org.bukkit.permissions;

public interface ServerOperator {
    boolean isOp();

    void setOp(boolean value);
}
