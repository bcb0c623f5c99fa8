// Replaces galacticlib's GalacticExpansion: a PlaceholderAPI expansion that takes author and version from its plug-in.
package org.syronex.galacticlib.integration.placeholderapi;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.plugin.Plugin;

public abstract class GalacticExpansion extends PlaceholderExpansion {
    private final Plugin plugin;

    public GalacticExpansion(Plugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getAuthor() {
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    @Override
    public boolean canRegister() {
        return true;
    }

    @Override
    public boolean persist() {
        return true;
    }
}
