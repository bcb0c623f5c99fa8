// Stand-in for WorldEdit's com.sk89q.worldedit.EditSessionFactory: named by the plug-in's unused sync paste only.
package com.sk89q.worldedit;

import com.sk89q.worldedit.world.World;

public class EditSessionFactory {
    public EditSession getEditSession(World world, int maxBlocks) {
        throw new UnsupportedOperationException("stand-in: use Schematic.paste");
    }
}
