// Replaces galacticlib's PositionPair: an immutable (x, z) value with equality over both fields.
package org.syronex.galacticlib.pair;

import java.util.Objects;

public class PositionPair<X, Z> {
    public final X x;
    public final Z z;

    public PositionPair(X x, Z z) {
        this.x = x;
        this.z = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PositionPair<?, ?> p && Objects.equals(x, p.x) && Objects.equals(z, p.z);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, z);
    }
}
