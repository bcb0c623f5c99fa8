// Stand-in for Bukkit's org.bukkit.metadata.MetadataValue (host API).
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {
    Object value();
    String asString();
    Plugin getOwningPlugin();
}
