// Replaces MassiveCore's TypeLong: a number argument.
package com.massivecraft.massivecore.command.type.primitive;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import org.bukkit.command.CommandSender;

public class TypeLong extends TypeAbstract<Long> {
    private static final TypeLong i = new TypeLong();

    public static TypeLong get() {
        return i;
    }

    private TypeLong() {
        super(Long.class);
    }

    @Override
    public Long read(String arg, CommandSender sender) throws MassiveException {
        try {
            return Long.parseLong(arg.trim());
        } catch (NumberFormatException e) {
            throw new MassiveException().addMsg("<b>\"<p>%s<b>\" is not a number.", arg);
        }
    }
}
