// Replaces MassiveCore's repackaged Guava ImmutableList: an unmodifiable copy.
package com.massivecraft.massivecore.xlib.guava.collect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class ImmutableList {
    public static <E> List<E> copyOf(Collection<? extends E> items) {
        return Collections.unmodifiableList(new ArrayList<E>(items));
    }
}
