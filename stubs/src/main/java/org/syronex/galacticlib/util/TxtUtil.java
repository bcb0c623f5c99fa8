// Replaces galacticlib's TxtUtil: '&' colour codes and literal placeholder replacement.
package org.syronex.galacticlib.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public final class TxtUtil {
    private TxtUtil() {}

    public static String parse(String s) {
        return s == null ? null : ChatColor.translateAlternateColorCodes('&', s);
    }

    public static String parse(String format, Object... args) {
        return String.format(parse(format), args);
    }

    public static List<String> parse(List<String> lines) {
        List<String> ret = new ArrayList<>(lines.size());
        for (String line : lines) ret.add(parse(line));
        return ret;
    }

    /** Replaces each (placeholder, value) pair literally, then colours; a null value counts as "". */
    public static String parseAndReplace(String s, String... pairs) {
        if (s == null) return null;
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            s = s.replace(pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return parse(s);
    }

    public static List<String> parseAndReplace(List<String> lines, String... pairs) {
        List<String> ret = new ArrayList<>(lines.size());
        for (String line : lines) ret.add(parseAndReplace(line, pairs));
        return ret;
    }
}
