// Replaces MassiveCore's RequirementIsPlayer: the sender must be a player.
package com.massivecraft.massivecore.command.requirement;

import com.massivecraft.massivecore.command.MassiveCommand;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RequirementIsPlayer extends RequirementAbstract {
    private static final RequirementIsPlayer i = new RequirementIsPlayer();

    public static RequirementIsPlayer get() {
        return i;
    }

    @Override
    public boolean apply(CommandSender sender, MassiveCommand command) {
        return sender instanceof Player;
    }

    @Override
    public String createErrorMessage(CommandSender sender, MassiveCommand command) {
        return "<b>This command can only be used by ingame players.";
    }
}
