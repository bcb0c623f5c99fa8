// Stand-in server part: a tiny reader for the YAML subset of plugin.yml and bukkit.yml (no YAML library).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Block maps and lists by indentation, "key: value", "- item", [a, b], quoted strings, | and > blocks, # comments. */
final class Yml {
    private final List<String> lines = new ArrayList<>();
    private int pos;

    private Yml(String text) {
        for (String line : text.replace("\t", "    ").split("\r?\n")) {
            if (!line.isBlank() && !line.strip().startsWith("#") && !line.startsWith("---")) lines.add(stripComment(line));
        }
    }

    static Map<String, Object> read(String text) {
        Yml yml = new Yml(text);
        Object root = yml.lines.isEmpty() ? null : yml.block(indent(yml.lines.get(0)));
        return root instanceof Map<?, ?> ? cast(root) : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object o) {
        return (Map<String, Object>) o;
    }

    private Object block(int indent) {
        if (lines.get(pos).strip().startsWith("- ") || lines.get(pos).strip().equals("-")) return list(indent);
        Map<String, Object> map = new LinkedHashMap<>();
        while (pos < lines.size() && indent(lines.get(pos)) == indent && !lines.get(pos).strip().startsWith("-")) {
            String line = lines.get(pos++).strip();
            int colon = keyEnd(line);
            if (colon < 0) continue;
            String key = unquote(line.substring(0, colon).strip());
            String value = line.substring(colon + 1).strip();
            map.put(key, value(value, indent, true));
        }
        return map;
    }

    private List<Object> list(int indent) {
        List<Object> list = new ArrayList<>();
        while (pos < lines.size() && indent(lines.get(pos)) == indent && lines.get(pos).strip().startsWith("-")) {
            list.add(value(lines.get(pos++).strip().substring(1).strip(), indent, false));
        }
        return list;
    }

    private Object value(String value, int indent, boolean inMap) {
        if (value.equals("|") || value.equals(">") || value.equals("|-") || value.equals(">-")) {
            StringBuilder sb = new StringBuilder();
            while (pos < lines.size() && indent(lines.get(pos)) > indent) {
                if (sb.length() > 0) sb.append(value.startsWith("|") ? "\n" : " ");
                sb.append(lines.get(pos++).strip());
            }
            return sb.toString();
        }
        if (!value.isEmpty()) return scalar(value);
        if (pos < lines.size()) {
            int next = indent(lines.get(pos));
            if (next > indent || (inMap && next == indent && lines.get(pos).strip().startsWith("-"))) return block(next);
        }
        return null;
    }

    private static Object scalar(String s) {
        if (s.startsWith("[") && s.endsWith("]")) {
            List<Object> list = new ArrayList<>();
            for (String part : s.substring(1, s.length() - 1).split(",")) {
                if (!part.isBlank()) list.add(unquote(part.strip()));
            }
            return list;
        }
        if (s.equals("{}")) return new LinkedHashMap<String, Object>();
        return unquote(s);
    }

    private static String unquote(String s) {
        if (s.length() >= 2 && (s.startsWith("'") && s.endsWith("'") || s.startsWith("\"") && s.endsWith("\""))) {
            return s.substring(1, s.length() - 1);
        }
        return s;
    }

    /** Index of the colon that ends the key, outside quotes, followed by a space or the line end. */
    private static int keyEnd(String line) {
        char quote = 0;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quote != 0) {
                if (c == quote) quote = 0;
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == ':' && (i + 1 == line.length() || line.charAt(i + 1) == ' ')) {
                return i;
            }
        }
        return -1;
    }

    private static String stripComment(String line) {
        char quote = 0;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (quote != 0) {
                if (c == quote) quote = 0;
            } else if (c == '\'' || c == '"') {
                quote = c;
            } else if (c == '#' && i > 0 && line.charAt(i - 1) == ' ') {
                return line.substring(0, i).stripTrailing();
            }
        }
        return line.stripTrailing();
    }

    private static int indent(String line) {
        int i = 0;
        while (i < line.length() && line.charAt(i) == ' ') i++;
        return i;
    }
}
