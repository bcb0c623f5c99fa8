// Stand-in for Bukkit's org.bukkit.material.SimpleAttachableMaterialData (host API): base of blocks attached to a face.
package org.bukkit.material;

import org.bukkit.Material;

public abstract class SimpleAttachableMaterialData extends MaterialData {
    public SimpleAttachableMaterialData(Material type, byte data) {
        super(type, data);
    }
}
