// Stand-in for PlaceholderAPI's me.clip.placeholderapi.expansion.PlaceholderExpansion: register() puts it in the registry by identifier.
package me.clip.placeholderapi.expansion;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.entity.Player;

public abstract class PlaceholderExpansion {

    /**
     * This public static registry exists only in this stub; PlaceholderAPI keeps registered
     * expansions in its own expansion manager.
     */
    public static final Map<String, PlaceholderExpansion> REGISTERED = new LinkedHashMap<>();

    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    public boolean canRegister() {
        return true;
    }

    public boolean persist() {
        return false;
    }

    public abstract String onPlaceholderRequest(Player player, String params);

    public boolean register() {
        if (!canRegister()) return false;
        REGISTERED.put(getIdentifier().toLowerCase(Locale.ROOT), this);
        return true;
    }
}
