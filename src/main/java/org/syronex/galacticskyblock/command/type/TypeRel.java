/*
 * Command argument type for Rel: read scans every rel's names for a case-insensitive match or
 * fails with a message, and getTabList offers all names of all rels.
 */
package org.syronex.galacticskyblock.command.type;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import com.massivecraft.massivecore.comparator.ComparatorCaseInsensitive;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.command.CommandSender;
import org.syronex.galacticskyblock.object.Rel;

/**
 * A rel argument is read by any of the rel's names, ignoring case, so "Moderator" gives OFFICER
 * and "Owner" gives LEADER.
 */
public class TypeRel extends TypeAbstract<Rel> {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final TypeRel i = new TypeRel();

    public static TypeRel get() {
        return i;
    }

    private TypeRel() {
        super(Rel.class);
    }

    // -------------------------------------------- //
    // OVERRIDES
    // -------------------------------------------- //

    @Override
    public Rel read(String arg, CommandSender sender) throws MassiveException {
        // Rels are tried in Rel.values() order, so a name shared by two rels resolves to the
        // earlier one.
        for (Rel rel : Rel.values()) {
            for (String name : rel.getNames()) {
                if (name.equalsIgnoreCase(arg)) return rel;
            }
        }
        // Reached for an empty or unknown arg; the message shows the arg as typed.
        throw new MassiveException().addMsg("<b>No rank matching \"<p>%s<b>\".", arg);
    }

    @Override
    public Collection<String> getTabList(CommandSender sender, String arg) {
        // The case-insensitive comparator keeps the names sorted and collapses names that differ
        // only in case into one entry; the typed arg is not used to narrow the list.
        final Set<String> ret = new TreeSet<>(ComparatorCaseInsensitive.get());
        for (Rel rel : Rel.values()) {
            ret.addAll(rel.getNames());
        }
        return ret;
    }
}
