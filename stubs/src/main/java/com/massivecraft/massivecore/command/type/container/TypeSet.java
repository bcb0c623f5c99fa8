// Replaces MassiveCore's TypeSet: a set of values read from space-separated words.
package com.massivecraft.massivecore.command.type.container;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.Type;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import java.util.LinkedHashSet;
import java.util.Set;
import org.bukkit.command.CommandSender;

public class TypeSet<E> extends TypeAbstract<Set<E>> {
    private final Type<E> inner;

    public static <E> TypeSet<E> get(Type<E> inner) {
        return new TypeSet<>(inner);
    }

    private TypeSet(Type<E> inner) {
        super(Set.class);
        this.inner = inner;
    }

    @Override
    public Set<E> read(String arg, CommandSender sender) throws MassiveException {
        Set<E> ret = new LinkedHashSet<>();
        for (String part : arg.trim().split("\\s+")) if (!part.isEmpty()) ret.add(inner.read(part, sender));
        return ret;
    }
}
