// Replaces MassiveCore's RequirementHasPerm: the sender must have a permission.
package com.massivecraft.massivecore.command.requirement;

import com.massivecraft.massivecore.command.MassiveCommand;
import com.massivecraft.massivecore.util.PermissionUtil;
import org.bukkit.command.CommandSender;

public class RequirementHasPerm extends RequirementAbstract {
    private final String permissionId;

    public static RequirementHasPerm get(Object permission) {
        return new RequirementHasPerm(PermissionUtil.asPermissionId(permission));
    }

    private RequirementHasPerm(String permissionId) {
        this.permissionId = permissionId;
    }

    public String getPermissionId() {
        return permissionId;
    }

    @Override
    public boolean apply(CommandSender sender, MassiveCommand command) {
        return sender.hasPermission(permissionId);
    }

    @Override
    public String createErrorMessage(CommandSender sender, MassiveCommand command) {
        return "<b>You don't have permission to " + getDesc(command) + ".";
    }
}
