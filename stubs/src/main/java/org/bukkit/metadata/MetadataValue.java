// Stand-in for Bukkit's org.bukkit.metadata.MetadataValue (host API).
package org.bukkit.metadata;

public interface MetadataValue {
    String asString();
}
