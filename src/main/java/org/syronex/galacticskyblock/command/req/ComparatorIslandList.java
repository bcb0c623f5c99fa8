package org.syronex.galacticskyblock.command.req;

import java.util.Comparator;

import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.entity.Island;

/**
 * The order of /is list for one watcher: the none island first, then the islands with the most
 * members online that the watcher can see, then the most members, then by name. Alts are not
 * counted, as in the list itself.
 */
public class ComparatorIslandList implements Comparator<Island> {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    public static ComparatorIslandList get(Object watcherObject) {
        // Each watcher sees different players online, so each call builds its own comparator.
        return new ComparatorIslandList(watcherObject);
    }

    private ComparatorIslandList(Object watcherObject) {
        this.watcherObject = watcherObject;
    }

    // -------------------------------------------- //
    // FIELD
    // -------------------------------------------- //

    private final Object watcherObject;

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public int compare(Island i1, Island i2) {
        if (i1.isNone() != i2.isNone()) return i1.isNone() ? -1 : 1;

        int ret = Integer.compare(i2.getNonAltMPlayersWhereOnlineTo(this.watcherObject).size(), i1.getNonAltMPlayersWhereOnlineTo(this.watcherObject).size());
        if (ret != 0) return ret;

        ret = Integer.compare(i2.getAPlayersWhere(APlayerColl.NON_ALT_PREDICATE).size(), i1.getAPlayersWhere(APlayerColl.NON_ALT_PREDICATE).size());
        if (ret != 0) return ret;

        return Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER).compare(i1.getName(), i2.getName());
    }

}
