// Stand-in for Bukkit's org.bukkit.plugin.PluginDescriptionFile (host API): the values of a plugin.yml.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;

/**
 * Only a missing name or main is rejected here, with IllegalArgumentException. Bukkit throws
 * InvalidDescriptionException in these cases. It also requires a version, checks the characters of
 * the name and refuses a main class inside org.bukkit. Here a missing version is accepted, so
 * getFullName then gives the name followed by " vnull".
 */
public class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final List<String> authors;
    private final List<String> depend;
    private final List<String> softDepend;
    private final List<String> loadBefore;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();
    private final List<Permission> permissions = new ArrayList<>();

    /** From the parsed plugin.yml: nested maps, lists and scalars. */
    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Map<String, Object> yml) {
        this.name = string(yml.get("name"));
        this.main = string(yml.get("main"));
        if (name == null || main == null) throw new IllegalArgumentException("plugin.yml needs name and main");
        this.version = string(yml.get("version"));
        this.authors = list(yml.get("authors"));
        if (yml.get("author") != null) authors.add(0, string(yml.get("author")));
        this.depend = list(yml.get("depend"));
        this.softDepend = list(yml.get("softdepend"));
        this.loadBefore = list(yml.get("loadbefore"));
        if (yml.get("commands") instanceof Map<?, ?> cmds) {
            cmds.forEach((k, v) -> commands.put(String.valueOf(k), v instanceof Map ? (Map<String, Object>) v : new LinkedHashMap<>()));
        }
        if (yml.get("permissions") instanceof Map<?, ?> perms) {
            perms.forEach((k, v) -> addPermission(String.valueOf(k), v instanceof Map ? (Map<String, Object>) v : Map.of()));
        }
    }

    @SuppressWarnings("unchecked")
    private void addPermission(String node, Map<String, Object> def) {
        Map<String, Boolean> children = new LinkedHashMap<>();
        Object kids = def.get("children");
        if (kids instanceof Map<?, ?> m) {
            m.forEach((k, v) -> {
                children.put(String.valueOf(k), !"false".equalsIgnoreCase(String.valueOf(v)));
                if (v instanceof Map) addPermission(String.valueOf(k), (Map<String, Object>) v);
            });
        } else {
            for (String kid : list(kids)) children.put(kid, true);
        }
        PermissionDefault d = def.get("default") == null ? null : PermissionDefault.getByName(string(def.get("default")));
        permissions.add(new Permission(node, string(def.get("description")), d, children));
    }

    private static String string(Object o) {
        return o == null ? null : String.valueOf(o);
    }

    private static List<String> list(Object o) {
        List<String> out = new ArrayList<>();
        if (o instanceof List<?> l) {
            for (Object e : l) out.add(String.valueOf(e));
        } else if (o != null && !String.valueOf(o).isEmpty()) {
            out.add(String.valueOf(o));
        }
        return out;
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public String getVersion() {
        return version;
    }

    public List<String> getAuthors() {
        return authors;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    public List<String> getLoadBefore() {
        return loadBefore;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    public List<Permission> getPermissions() {
        return permissions;
    }

    public String getFullName() {
        return name + " v" + version;
    }
}
