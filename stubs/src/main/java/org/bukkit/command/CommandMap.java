// Stand-in for Bukkit's org.bukkit.command.CommandMap (host API): the server's commands by label.
package org.bukkit.command;

public interface CommandMap {
    /** Registers fallbackPrefix:name always, and the name and aliases where still free. */
    boolean register(String fallbackPrefix, Command command);

    boolean dispatch(CommandSender sender, String commandLine);

    Command getCommand(String name);
}
