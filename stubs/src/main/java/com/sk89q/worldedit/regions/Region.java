// Stand-in for WorldEdit's com.sk89q.worldedit.regions.Region: named by the plug-in's unused sync paste only.
package com.sk89q.worldedit.regions;

public interface Region {
}
