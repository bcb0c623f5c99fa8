// Replaces MassiveCore's Txt: colour-tag parsing and small text helpers.
package com.massivecraft.massivecore.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Txt {
    private static final Map<String, String> TAGS = new HashMap<>();
    private static final Pattern TAG = Pattern.compile("<([a-zA-Z]+)>");
    private static final Pattern AMP = Pattern.compile("&([0-9a-fk-orA-FK-OR])");

    static {
        tag("§2", "l", "logo");
        tag("§6", "a", "art");
        tag("§7", "n", "notice");
        tag("§e", "i", "info");
        tag("§a", "g", "good");
        tag("§c", "b", "bad");
        tag("§b", "k", "key", "c", "command");
        tag("§d", "h", "highlight", "v", "value");
        tag("§3", "p", "parameter");
        tag("", "empty");
        String[] names = {"black", "navy", "green", "teal", "red", "purple", "gold", "silver", "gray", "blue", "lime", "aqua", "rose", "pink", "yellow", "white"};
        for (int i = 0; i < names.length; i++) tag("§" + Integer.toHexString(i), names[i]);
        tag("§k", "magic");
        tag("§l", "bold", "strong");
        tag("§m", "strike");
        tag("§n", "under");
        tag("§o", "italic", "em");
        tag("§r", "reset");
    }

    private static void tag(String code, String... names) {
        for (String name : names) TAGS.put(name, code);
    }

    /** Colour tags and &amp;-codes to §-codes; no String.format. */
    public static String parse(String string) {
        if (string == null) return null;
        Matcher m = TAG.matcher(string);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String code = TAGS.get(m.group(1).toLowerCase());
            m.appendReplacement(sb, Matcher.quoteReplacement(code == null ? m.group() : code));
        }
        m.appendTail(sb);
        return AMP.matcher(sb.toString()).replaceAll("§$1");
    }

    public static String parse(String string, Object... args) {
        return String.format(parse(string), args);
    }

    public static String implode(Collection<?> list, String glue) {
        StringBuilder sb = new StringBuilder();
        for (Object o : list) {
            if (sb.length() > 0) sb.append(glue);
            sb.append(o);
        }
        return sb.toString();
    }

    public static String implodeCommaAndDot(Collection<?> list) {
        if (list.isEmpty()) return "";
        List<String> parts = new ArrayList<>();
        for (Object o : list) parts.add(String.valueOf(o));
        String last = parts.remove(parts.size() - 1);
        return (parts.isEmpty() ? last : implode(parts, ", ") + " and " + last) + ".";
    }

    public static String upperCaseFirst(String string) {
        return string == null || string.isEmpty() ? string : Character.toUpperCase(string.charAt(0)) + string.substring(1);
    }

    public static String lowerCaseFirst(String string) {
        return string == null || string.isEmpty() ? string : Character.toLowerCase(string.charAt(0)) + string.substring(1);
    }

    public static String getNicedEnum(Object object) {
        String name = object instanceof Enum<?> e ? e.name() : String.valueOf(object);
        List<String> parts = new ArrayList<>();
        for (String part : name.toLowerCase().split("_")) parts.add(upperCaseFirst(part));
        return implode(parts, " ");
    }

    public static String titleize(String title) {
        String center = "§6.[ §2" + title + " §6].";
        int pad = Math.max(0, (52 - title.length() - 6) / 2);
        String line = "§6" + "_".repeat(pad);
        return line + center + line;
    }

    private static final long[] UNIT_MILLIS = {86400000L * 365, 86400000L * 30, 86400000L, 3600000L, 60000L, 1000L};
    private static final String[] UNIT_NAMES = {"year", "month", "day", "hour", "minute", "second"};

    /** "3 hours, 2 minutes and 5 seconds ago" (at most 3 units), or "just now". */
    public static String getTimeDeltaDescriptionRelNow(long millis) {
        long delta = System.currentTimeMillis() - millis;
        long left = Math.abs(delta);
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < UNIT_MILLIS.length && parts.size() < 3; i++) {
            long count = left / UNIT_MILLIS[i];
            left -= count * UNIT_MILLIS[i];
            if (count > 0) parts.add(count + " " + UNIT_NAMES[i] + (count == 1 ? "" : "s"));
        }
        if (parts.isEmpty()) return "just now";
        String last = parts.remove(parts.size() - 1);
        String text = parts.isEmpty() ? last : implode(parts, ", ") + " and " + last;
        return delta >= 0 ? text + " ago" : "in " + text;
    }
}
