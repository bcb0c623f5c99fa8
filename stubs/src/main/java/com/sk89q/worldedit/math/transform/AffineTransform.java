// Stand-in for WorldEdit's com.sk89q.worldedit.math.transform.AffineTransform: only the identity is modelled.
package com.sk89q.worldedit.math.transform;

public class AffineTransform implements Transform {
    public boolean isIdentity() {
        return true;
    }
}
