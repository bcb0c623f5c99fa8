// Stand-in for WorldEdit's com.sk89q.worldedit.function.operation.Operations: named by the plug-in's unused sync paste only.
package com.sk89q.worldedit.function.operation;

import com.sk89q.worldedit.MaxChangedBlocksException;

public class Operations {
    public static void completeLegacy(Operation operation) throws MaxChangedBlocksException {
        throw new UnsupportedOperationException("stand-in: use Schematic.paste");
    }
}
