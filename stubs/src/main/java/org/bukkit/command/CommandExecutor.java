// Stand-in for Bukkit's org.bukkit.command.CommandExecutor (host API).
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
