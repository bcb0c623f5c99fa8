/*
 * Builds, once at class load, a read-only set of the 62 ASCII letters and digits as one-character
 * strings, shared through the single instance get() returns.
 */
package org.syronex.galacticskyblock.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Small shared helpers.
 */
public class MiscUtil {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //

    private static final MiscUtil i = new MiscUtil();

    public static MiscUtil get() {
        return i;
    }

    // -------------------------------------------- //
    // CHARACTERS
    // -------------------------------------------- //

    // The letters a-z and A-Z and the digits 0-9, each as a one-character string.
    private final Set<String> substanceChars;

    private MiscUtil() {
        Set<String> chars = new HashSet<>();
        // Each pass adds a lower-case letter and its upper-case form, so 26 passes give 52
        // strings.
        for (char c = 'a'; c <= 'z'; c++) {
            chars.add(String.valueOf(c));
            chars.add(String.valueOf(Character.toUpperCase(c)));
        }
        for (char c = '0'; c <= '9'; c++) {
            chars.add(String.valueOf(c));
        }
        // Callers share this set but cannot change it; add or remove throws
        // UnsupportedOperationException.
        this.substanceChars = Collections.unmodifiableSet(chars);
    }

    public Set<String> getSubstanceChars() {
        return this.substanceChars;
    }

}
