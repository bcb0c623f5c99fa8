// Replaces MassiveCore's MassiveMap: an insertion-ordered map.
package com.massivecraft.massivecore.collections;

import java.util.LinkedHashMap;

public class MassiveMap<K, V> extends LinkedHashMap<K, V> {
}
