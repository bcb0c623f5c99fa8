// Replaces MassiveCore's MUtil: small collection and event helpers.
package com.massivecraft.massivecore.util;

import com.massivecraft.massivecore.predicate.Predicate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;

public class MUtil {
    @SafeVarargs
    public static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> Set<T> set(T... items) {
        return new LinkedHashSet<>(Arrays.asList(items));
    }

    /** k1, v1, k2, v2, ... into an insertion-ordered map. */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> map(K key, V value, Object... more) {
        Map<K, V> ret = new LinkedHashMap<>();
        ret.put(key, value);
        for (int i = 0; i + 1 < more.length; i += 2) ret.put((K) more[i], (V) more[i + 1]);
        return ret;
    }

    /** Compares its arguments in pairs: true when every pair is equal. */
    public static boolean equals(Object... objects) {
        for (int i = 0; i + 1 < objects.length; i += 2) {
            if (!Objects.equals(objects[i], objects[i + 1])) return false;
        }
        return true;
    }

    /** Entries sorted by value; equal values are all kept. */
    public static <K, V extends Comparable<? super V>> SortedSet<Map.Entry<K, V>> entriesSortedByValues(Map<K, V> map, boolean ascending) {
        SortedSet<Map.Entry<K, V>> ret = new TreeSet<>((a, b) -> {
            int c = a.getValue().compareTo(b.getValue());
            if (!ascending) c = -c;
            return c != 0 ? c : 1;
        });
        ret.addAll(map.entrySet());
        return ret;
    }

    /** Filter, sort, skip offset, take limit (null = none). */
    public static <T> List<T> transform(Iterable<T> items, Predicate<? super T> where, Comparator<? super T> orderBy, Integer limit, Integer offset) {
        List<T> ret = new ArrayList<>();
        for (T item : items) if (where == null || where.apply(item)) ret.add(item);
        if (orderBy != null) ret.sort(orderBy);
        int from = offset == null ? 0 : Math.min(offset, ret.size());
        int to = limit == null ? ret.size() : Math.min(ret.size(), from + limit);
        return new ArrayList<>(ret.subList(from, to));
    }

    public static Collection<Player> getOnlinePlayers() {
        return new ArrayList<>(Bukkit.getOnlinePlayers());
    }

    public static boolean isntPlayer(Object object) {
        return !(object instanceof Player);
    }

    public static boolean isSameBlock(PlayerMoveEvent event) {
        Location from = event.getFrom(), to = event.getTo();
        return to != null && from.getBlockX() == to.getBlockX() && from.getBlockY() == to.getBlockY() && from.getBlockZ() == to.getBlockZ()
                && Objects.equals(from.getWorld(), to.getWorld());
    }

    public static boolean isSameChunk(PlayerMoveEvent event) {
        Location from = event.getFrom(), to = event.getTo();
        return to != null && from.getBlockX() >> 4 == to.getBlockX() >> 4 && from.getBlockZ() >> 4 == to.getBlockZ() >> 4
                && Objects.equals(from.getWorld(), to.getWorld());
    }
}
