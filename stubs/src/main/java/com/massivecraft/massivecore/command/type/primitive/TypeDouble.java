// Replaces MassiveCore's TypeDouble: a number argument.
package com.massivecraft.massivecore.command.type.primitive;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import org.bukkit.command.CommandSender;

public class TypeDouble extends TypeAbstract<Double> {
    private static final TypeDouble i = new TypeDouble();

    public static TypeDouble get() {
        return i;
    }

    private TypeDouble() {
        super(Double.class);
    }

    @Override
    public Double read(String arg, CommandSender sender) throws MassiveException {
        try {
            return Double.parseDouble(arg.trim());
        } catch (NumberFormatException e) {
            throw new MassiveException().addMsg("<b>\"<p>%s<b>\" is not a number.", arg);
        }
    }
}
