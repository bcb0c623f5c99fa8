// Replaces galacticlib's Callback: a value handed back to the caller.
package org.syronex.galacticlib.util;

@FunctionalInterface
public interface Callback<T> {
    void call(T value);
}
