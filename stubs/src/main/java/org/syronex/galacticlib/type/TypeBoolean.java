// Replaces galacticlib's TypeBoolean: a MassiveCore command type reading true or false.
package org.syronex.galacticlib.type;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;

import java.util.Arrays;
import java.util.Collection;

import org.bukkit.command.CommandSender;

public class TypeBoolean extends TypeAbstract<Boolean> {
    private static final TypeBoolean i = new TypeBoolean();

    public static TypeBoolean get() {
        return i;
    }

    public TypeBoolean() {
        super(Boolean.class);
    }

    @Override
    public Boolean read(String arg, CommandSender sender) throws MassiveException {
        if (arg.equalsIgnoreCase("true")) return true;
        if (arg.equalsIgnoreCase("false")) return false;
        throw new MassiveException().addMsg("<b>\"<h>%s<b>\" is neither true nor false.", arg);
    }

    @Override
    public Collection<String> getTabList(CommandSender sender, String arg) {
        return Arrays.asList("true", "false");
    }
}
