// Replaces MassiveCore's Requirement: a condition a sender must meet to run a command, with its error text.
package com.massivecraft.massivecore.command.requirement;

import com.massivecraft.massivecore.command.MassiveCommand;
import org.bukkit.command.CommandSender;

public interface Requirement {
    boolean apply(CommandSender sender, MassiveCommand command);

    String createErrorMessage(CommandSender sender, MassiveCommand command);
}
