// Replaces MassiveCore's MassiveSet: an insertion-ordered set.
package com.massivecraft.massivecore.collections;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;

public class MassiveSet<E> extends LinkedHashSet<E> {
    public MassiveSet() {
    }

    public MassiveSet(Collection<? extends E> items) {
        super(items);
    }

    @SafeVarargs
    public MassiveSet(E... items) {
        super(Arrays.asList(items));
    }
}
