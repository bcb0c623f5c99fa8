// Replaces MassiveCore's PermissionUtil: permission ids from enums, registration and checks.
package com.massivecraft.massivecore.util;

import com.massivecraft.massivecore.Identified;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permissible;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class PermissionUtil {
    /** "plugin.enum.name": plug-in name and enum name lower-cased, "_" as ".". */
    public static String createPermissionId(Plugin plugin, Enum<?> permissionEnum) {
        return plugin.getName().toLowerCase() + "." + permissionEnum.name().toLowerCase().replace('_', '.');
    }

    public static String asPermissionId(Object permission) {
        if (permission instanceof Identified identified) return identified.getId();
        if (permission instanceof Permission bukkit) return bukkit.getName();
        return String.valueOf(permission);
    }

    /** Looks up the permission, registering it (with description, default and children) when create is true. */
    public static Permission getPermission(boolean create, boolean update, String id, String description, PermissionDefault defaultValue, Map<String, Boolean> children) {
        PluginManager manager = Bukkit.getPluginManager();
        Permission ret = manager.getPermission(id);
        // The update flag is ignored here, so an existing permission comes back unchanged, unlike
        // MassiveCore's, which rewrites its description, default and children when update is true.
        if (ret == null && create) {
            ret = new Permission(id, description, defaultValue, children);
            manager.addPermission(ret);
        }
        return ret;
    }

    public static boolean hasPermission(Permissible permissible, Object permission) {
        return hasPermission(permissible, permission, false);
    }

    public static boolean hasPermission(Permissible permissible, Object permission, boolean verbose) {
        if (permissible == null) return false;
        if (permissible.hasPermission(asPermissionId(permission))) return true;
        if (verbose && permissible instanceof CommandSender sender) sender.sendMessage(Txt.parse("<b>You don't have permission to do that."));
        return false;
    }
}
