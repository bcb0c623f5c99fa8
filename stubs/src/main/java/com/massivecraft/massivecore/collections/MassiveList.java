// Replaces MassiveCore's MassiveList: an ArrayList.
package com.massivecraft.massivecore.collections;

import java.util.ArrayList;
import java.util.Collection;

public class MassiveList<E> extends ArrayList<E> {
    public MassiveList() {
    }

    public MassiveList(Collection<? extends E> items) {
        super(items);
    }
}
