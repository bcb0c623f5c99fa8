// Stand-in for WorldEdit's com.sk89q.worldedit.EditSession: the box a paste changed (blocks are written at once).
package com.sk89q.worldedit;

import com.sk89q.worldedit.extent.Extent;

public class EditSession implements Extent {
    private final Vector min, max;

    public EditSession(Vector min, Vector max) {
        this.min = min;
        this.max = max;
    }

    public void flushQueue() {
    }

    public Vector getMinimumPoint() {
        return min;
    }

    public Vector getMaximumPoint() {
        return max;
    }
}
