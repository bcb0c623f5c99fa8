// Replaces MassiveCore's Msonifier: turns a pager item (with its index in the whole list) into an Mson.
package com.massivecraft.massivecore.pager;

import com.massivecraft.massivecore.mson.Mson;

public interface Msonifier<T> {
    Mson toMson(T item, int index);
}
