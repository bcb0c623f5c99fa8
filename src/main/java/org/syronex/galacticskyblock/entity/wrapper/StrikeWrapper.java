/*
 * Immutable record of one strike: the time it was given, in milliseconds, and the reason text.
 */
package org.syronex.galacticskyblock.entity.wrapper;

public class StrikeWrapper {

    private final String strikedFor;
    private final long strikedAt;

    public StrikeWrapper(long timeMs, String reason) {
        this.strikedAt = timeMs;
        this.strikedFor = reason;
    }

    public long getStrikedAt() {
        return strikedAt;
    }

    public String getStrikedFor() {
        return strikedFor;
    }
}
