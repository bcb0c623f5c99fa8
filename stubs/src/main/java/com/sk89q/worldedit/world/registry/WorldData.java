// Stand-in for WorldEdit's com.sk89q.worldedit.world.registry.WorldData: named by the plug-in's unused sync paste only.
package com.sk89q.worldedit.world.registry;

public interface WorldData {
}
