// Replaces MassiveCore's TypeInteger: a number argument.
package com.massivecraft.massivecore.command.type.primitive;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import org.bukkit.command.CommandSender;

public class TypeInteger extends TypeAbstract<Integer> {
    private static final TypeInteger i = new TypeInteger();

    public static TypeInteger get() {
        return i;
    }

    private TypeInteger() {
        super(Integer.class);
    }

    @Override
    public Integer read(String arg, CommandSender sender) throws MassiveException {
        try {
            return Integer.parseInt(arg.trim());
        } catch (NumberFormatException e) {
            throw new MassiveException().addMsg("<b>\"<p>%s<b>\" is not a number.", arg);
        }
    }
}
