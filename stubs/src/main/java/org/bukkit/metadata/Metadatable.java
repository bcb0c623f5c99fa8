// Stand-in for Bukkit's org.bukkit.metadata.Metadatable (host API).
package org.bukkit.metadata;

import java.util.List;

public interface Metadatable {
    List<MetadataValue> getMetadata(String key);
    boolean hasMetadata(String key);
}
