// Replaces MassiveCore's MixinCommand: runs a command line as a sender.
package com.massivecraft.massivecore.mixin;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class MixinCommand {
    private static final MixinCommand i = new MixinCommand();

    public static MixinCommand get() {
        return i;
    }

    /** The line may start with a slash. */
    public boolean dispatchCommand(Object sender, String commandLine) {
        CommandSender commandSender = MixinMessage.getSender(sender);
        if (commandSender == null) return false;
        return Bukkit.dispatchCommand(commandSender, commandLine.startsWith("/") ? commandLine.substring(1) : commandLine);
    }
}
