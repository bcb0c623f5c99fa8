// Stand-in for WorldEdit's com.sk89q.worldedit.function.operation.ForwardExtentCopy: named by the plug-in's unused sync paste only.
package com.sk89q.worldedit.function.operation;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.extent.Extent;
import com.sk89q.worldedit.function.mask.Mask;
import com.sk89q.worldedit.math.transform.Transform;
import com.sk89q.worldedit.regions.Region;

public class ForwardExtentCopy implements Operation {
    /**
     * Drops every argument; WorldEdit's keeps them for the copy.
     */
    public ForwardExtentCopy(Extent source, Region region, Vector from, Extent destination, Vector to) {
    }

    public void setTransform(Transform transform) {
    }

    public void setSourceMask(Mask mask) {
    }
}
