// Replaces MassiveCore's Predicate: a test on one value.
package com.massivecraft.massivecore.predicate;

public interface Predicate<T> {
    boolean apply(T type);
}
