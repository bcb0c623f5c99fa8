// Replaces galacticlib's LibUtil: event calling, durations, item names and ordered maps.
package org.syronex.galacticlib.util;

import java.util.LinkedHashMap;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public final class LibUtil {
    private LibUtil() {}

    public static void callEvent(Event event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    /** A duration in words, e.g. "2 hours 5 minutes"; negative values count as 0. */
    public static String getTimeDescription(long millis) {
        return DurationFormatUtils.formatDurationWords(Math.max(0, millis), true, true);
    }

    /** The display name if set, else the material in words ("Diamond Sword"). */
    public static String getStackName(ItemStack stack) {
        if (stack.hasItemMeta() && stack.getItemMeta().hasDisplayName()) return stack.getItemMeta().getDisplayName();
        StringBuilder sb = new StringBuilder();
        for (String word : stack.getType().name().toLowerCase().split("_")) {
            if (word.isEmpty()) continue;
            if (sb.length() > 0) sb.append(' ');
            sb.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return sb.toString();
    }

    public static LinkedHashMap<String, String> linkedMap(String... keyValues) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return map;
    }
}
