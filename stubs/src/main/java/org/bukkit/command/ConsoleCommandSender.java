// Stand-in for Bukkit's org.bukkit.command.ConsoleCommandSender (host API).
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
