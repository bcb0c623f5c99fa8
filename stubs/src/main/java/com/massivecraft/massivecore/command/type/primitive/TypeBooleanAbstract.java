// Replaces MassiveCore's boolean types' base: yes/no, on/off, true/false words as a Boolean.
package com.massivecraft.massivecore.command.type.primitive;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import java.util.List;
import org.bukkit.command.CommandSender;

public abstract class TypeBooleanAbstract extends TypeAbstract<Boolean> {
    private static final List<String> YES = List.of("yes", "y", "true", "t", "on", "1", "enable", "enabled");
    private static final List<String> NO = List.of("no", "n", "false", "f", "off", "0", "disable", "disabled");

    protected TypeBooleanAbstract() {
        super(Boolean.class);
    }

    @Override
    public Boolean read(String arg, CommandSender sender) throws MassiveException {
        String lower = arg.trim().toLowerCase();
        if (YES.contains(lower)) return true;
        if (NO.contains(lower)) return false;
        throw new MassiveException().addMsg("<b>No boolean matching \"<p>%s<b>\".", arg);
    }
}
