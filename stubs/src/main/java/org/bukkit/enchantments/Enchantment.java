// Stand-in for Bukkit's org.bukkit.enchantments.Enchantment (host API): named enchantments with their 1.8 ids.
package org.bukkit.enchantments;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Enchantment implements Serializable {
    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment(0, "PROTECTION_ENVIRONMENTAL", 4);
    public static final Enchantment DAMAGE_ALL = new Enchantment(16, "DAMAGE_ALL", 5);
    public static final Enchantment FIRE_ASPECT = new Enchantment(20, "FIRE_ASPECT", 2);
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment(21, "LOOT_BONUS_MOBS", 3);
    public static final Enchantment DIG_SPEED = new Enchantment(32, "DIG_SPEED", 5);
    public static final Enchantment SILK_TOUCH = new Enchantment(33, "SILK_TOUCH", 1);
    public static final Enchantment DURABILITY = new Enchantment(34, "DURABILITY", 3);
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment(35, "LOOT_BONUS_BLOCKS", 3);
    public static final Enchantment ARROW_DAMAGE = new Enchantment(48, "ARROW_DAMAGE", 5);
    public static final Enchantment ARROW_INFINITE = new Enchantment(51, "ARROW_INFINITE", 1);
    public static final Enchantment LUCK = new Enchantment(61, "LUCK", 3);

    private final int id;
    private final String name;
    private final int maxLevel;

    private Enchantment(int id, String name, int maxLevel) {
        this.id = id;
        this.name = name;
        this.maxLevel = maxLevel;
        BY_NAME.put(name, this);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }

    public static Enchantment[] values() {
        return BY_NAME.values().toArray(new Enchantment[0]);
    }

    private Object readResolve() {
        return BY_NAME.get(name);
    }

    @Override
    public String toString() {
        return "Enchantment[" + id + ", " + name + "]";
    }
}
