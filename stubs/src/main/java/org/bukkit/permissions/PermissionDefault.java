// Stand-in for Bukkit's org.bukkit.permissions.PermissionDefault (host API): who holds a node nobody set.
package org.bukkit.permissions;

public enum PermissionDefault {
    TRUE, FALSE, OP, NOT_OP;

    public boolean getValue(boolean op) {
        return switch (this) {
            case TRUE -> true;
            case FALSE -> false;
            case OP -> op;
            case NOT_OP -> !op;
        };
    }

    /** Reads the plugin.yml forms: true, false, op, isop, not op, notop, !op. Unknown gives null. */
    public static PermissionDefault getByName(String name) {
        return switch (name.toLowerCase().replace(" ", "").replace("_", "")) {
            case "true" -> TRUE;
            case "false" -> FALSE;
            case "op", "isop", "operator", "isoperator", "admin", "isadmin" -> OP;
            case "notop", "!op", "notoperator", "!operator", "notadmin", "!admin" -> NOT_OP;
            default -> null;
        };
    }
}
