// Replaces MassiveCore's TypeNameAbstract: reads a new name, checking length, characters and (strict) that it is free.
package com.massivecraft.massivecore.command.type;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.Named;
import java.util.LinkedHashSet;
import java.util.Set;
import org.bukkit.command.CommandSender;

public abstract class TypeNameAbstract extends TypeAbstract<String> {
    private final boolean strict;

    public TypeNameAbstract(boolean strict) {
        super(String.class);
        this.strict = strict;
    }

    public abstract Named getCurrent(CommandSender sender);

    public abstract boolean isNameTaken(String name);

    public boolean isCharacterAllowed(char character) {
        return true;
    }

    public Integer getLengthMin() {
        return null;
    }

    public Integer getLengthMax() {
        return null;
    }

    /** Lenient mode accepts a taken name when it is the sender's current one; strict mode never does. */
    @Override
    public String read(String arg, CommandSender sender) throws MassiveException {
        Integer min = getLengthMin(), max = getLengthMax();
        if (min != null && arg.length() < min) throw new MassiveException().addMsg("<b>The name must have at least <h>%d<b> characters.", min);
        if (max != null && arg.length() > max) throw new MassiveException().addMsg("<b>The name must have at most <h>%d<b> characters.", max);
        Set<Character> disallowed = new LinkedHashSet<>();
        for (char c : arg.toCharArray()) if (!isCharacterAllowed(c)) disallowed.add(c);
        if (!disallowed.isEmpty()) throw new MassiveException().addMsg("<b>The name must not contain \"<h>%s<b>\".", disallowed.stream().map(String::valueOf).reduce("", String::concat));
        Named current = sender == null ? null : getCurrent(sender);
        boolean own = current != null && arg.equalsIgnoreCase(current.getName());
        if (isNameTaken(arg) && (strict || !own)) throw new MassiveException().addMsg("<b>The name \"<h>%s<b>\" is already in use.", arg);
        return arg;
    }
}
