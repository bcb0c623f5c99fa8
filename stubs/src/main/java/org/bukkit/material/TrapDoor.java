// Stand-in for Bukkit's org.bukkit.material.TrapDoor (host API): a trap door's data (bit 0x4 = open).
package org.bukkit.material;

import org.bukkit.Material;

public class TrapDoor extends SimpleAttachableMaterialData {
    public TrapDoor(Material type, byte data) {
        super(type, data);
    }

    public boolean isOpen() {
        return (getData() & 0x4) == 0x4;
    }
}
