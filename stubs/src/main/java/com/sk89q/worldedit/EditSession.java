// Stand-in for WorldEdit's com.sk89q.worldedit.EditSession: a paste's session (blocks are written at once).
package com.sk89q.worldedit;

import com.sk89q.worldedit.extent.Extent;

public class EditSession implements Extent {

    public void flushQueue() {
    }
}
