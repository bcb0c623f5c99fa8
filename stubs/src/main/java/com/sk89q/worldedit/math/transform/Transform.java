// Stand-in for WorldEdit's com.sk89q.worldedit.math.transform.Transform.
package com.sk89q.worldedit.math.transform;

public interface Transform {
}
