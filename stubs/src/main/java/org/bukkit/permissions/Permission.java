// Stand-in for Bukkit's org.bukkit.permissions.Permission (host API): a node with a default and children.
package org.bukkit.permissions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The description is dropped in this stub, unlike Bukkit, which keeps it for getDescription.
 */
public class Permission {
    public static final PermissionDefault DEFAULT_PERMISSION = PermissionDefault.OP;

    private final String name;
    private final PermissionDefault defaultValue;
    private final Map<String, Boolean> children = new LinkedHashMap<>();

    public Permission(String name, String description, PermissionDefault defaultValue, Map<String, Boolean> children) {
        this.name = name;
        this.defaultValue = defaultValue == null ? DEFAULT_PERMISSION : defaultValue;
        if (children != null) this.children.putAll(children);
    }

    public String getName() {
        return name;
    }

    public PermissionDefault getDefault() {
        return defaultValue;
    }

    public Map<String, Boolean> getChildren() {
        return children;
    }
}
