// Stand-in for PlaceholderAPI's me.clip.placeholderapi.expansion.Relational: placeholders between two players.
package me.clip.placeholderapi.expansion;

import org.bukkit.entity.Player;

public interface Relational {
    String onPlaceholderRequest(Player one, Player two, String identifier);
}
