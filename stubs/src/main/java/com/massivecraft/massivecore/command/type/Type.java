// Replaces MassiveCore's Type: reads a command argument into a value.
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.MassiveException;
import java.util.Collection;
import org.bukkit.command.CommandSender;

public interface Type<T> {
    T read(String arg, CommandSender sender) throws MassiveException;

    /** The only single-argument read: read(arg, null). */
    T read(String arg) throws MassiveException;

    Collection<String> getTabList(CommandSender sender, String arg);
}
