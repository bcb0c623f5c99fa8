// Stand-in for WorldEdit's com.sk89q.worldedit.function.mask.ExistingBlockMask: named by the plug-in's unused sync paste only.
package com.sk89q.worldedit.function.mask;

import com.sk89q.worldedit.extent.Extent;

public class ExistingBlockMask implements Mask {
    public ExistingBlockMask(Extent extent) {
    }
}
