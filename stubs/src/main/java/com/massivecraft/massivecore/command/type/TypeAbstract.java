// Replaces MassiveCore's TypeAbstract: base of command argument types.
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.MassiveException;
import java.util.Collection;
import java.util.List;
import org.bukkit.command.CommandSender;

public abstract class TypeAbstract<T> implements Type<T> {
    /**
     * Ignores clazz, which MassiveCore's TypeAbstract keeps.
     */
    public TypeAbstract(Class<?> clazz) {
    }

    @Override
    public T read(String arg) throws MassiveException {
        return read(arg, null);
    }

    @Override
    public Collection<String> getTabList(CommandSender sender, String arg) {
        return List.of();
    }
}
