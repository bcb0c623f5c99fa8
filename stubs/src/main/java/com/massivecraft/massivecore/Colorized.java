// Replaces MassiveCore's Colorized: anything with a chat colour.
package com.massivecraft.massivecore;

import org.bukkit.ChatColor;

public interface Colorized {
    ChatColor getColor();
}
