// Stand-in for Bukkit's org.bukkit.command.CommandSender (host API).
package org.bukkit.command;

import org.bukkit.Server;
import org.bukkit.permissions.Permissible;

public interface CommandSender extends Permissible {
    void sendMessage(String message);

    default void sendMessage(String[] messages) {
        for (String message : messages) sendMessage(message);
    }

    String getName();

    Server getServer();
}
