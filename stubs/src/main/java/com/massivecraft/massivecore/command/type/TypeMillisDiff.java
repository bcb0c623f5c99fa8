// Replaces MassiveCore's TypeMillisDiff: a duration in milliseconds (named in a config-editor annotation).
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.primitive.TypeLong;
import org.bukkit.command.CommandSender;

public class TypeMillisDiff extends TypeAbstract<Long> {
    public TypeMillisDiff() {
        super(Long.class);
    }

    @Override
    public Long read(String arg, CommandSender sender) throws MassiveException {
        return TypeLong.get().read(arg, sender);
    }
}
