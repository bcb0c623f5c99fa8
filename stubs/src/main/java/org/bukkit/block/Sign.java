// Stand-in for Bukkit's org.bukkit.block.Sign (host API).
package org.bukkit.block;

public interface Sign extends BlockState {
    void setLine(int index, String line);
}
