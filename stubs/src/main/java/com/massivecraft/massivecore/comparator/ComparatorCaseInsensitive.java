// Replaces MassiveCore's ComparatorCaseInsensitive: String order ignoring case.
package com.massivecraft.massivecore.comparator;

import java.util.Comparator;

public class ComparatorCaseInsensitive implements Comparator<String> {
    private static final ComparatorCaseInsensitive i = new ComparatorCaseInsensitive();

    public static ComparatorCaseInsensitive get() {
        return i;
    }

    @Override
    public int compare(String a, String b) {
        return String.CASE_INSENSITIVE_ORDER.compare(a, b);
    }
}
