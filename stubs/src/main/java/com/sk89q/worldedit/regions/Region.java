// Stand-in for WorldEdit's com.sk89q.worldedit.regions.Region: named by the plug-in's unused sync paste only.
package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.Vector;

public interface Region {
    Vector getMinimumPoint();

    Vector getMaximumPoint();
}
