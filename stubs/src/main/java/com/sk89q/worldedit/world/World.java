// Stand-in for WorldEdit's com.sk89q.worldedit.world.World.
package com.sk89q.worldedit.world;

import com.sk89q.worldedit.extent.Extent;

public interface World extends Extent {
}
