// Stand-in for Bukkit's org.bukkit.CropState (host API): growth stages by block data.
package org.bukkit;

public enum CropState {
    SEEDED, GERMINATED, VERY_SMALL, SMALL, MEDIUM, TALL, VERY_TALL, RIPE;

    public static CropState getByData(byte data) {
        return data >= 0 && data < values().length ? values()[data] : null;
    }
}
