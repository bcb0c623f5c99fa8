// Stand-in for WorldEdit's com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat: the MCEdit format, read like FaweAPI.load.
package com.sk89q.worldedit.extent.clipboard.io;

import com.boydti.fawe.FaweAPI;

import java.io.InputStream;

public enum ClipboardFormat {
    SCHEMATIC;

    public ClipboardReader getReader(InputStream in) {
        return worldData -> FaweAPI.read(in);
    }
}
