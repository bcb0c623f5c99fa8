// Replaces MassiveCore's Stringifier: turns a pager item (with its index in the whole list) into a line.
package com.massivecraft.massivecore.pager;

public interface Stringifier<T> {
    String toString(T item, int index);
}
