/*
 * Singleton configuration collection of IslandPermConf entries, stored as
 * "galacticskyblock_islandperms". The private constructor means every caller shares the instance
 * that get() returns.
 */
package org.syronex.galacticskyblock.coll;

import org.syronex.galacticlib.coll.ConfigurationColl;
import org.syronex.galacticskyblock.entity.IslandPermConf;

public class IslandPermConfColl extends ConfigurationColl<IslandPermConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final IslandPermConfColl i = new IslandPermConfColl();

    public static IslandPermConfColl get() {
        return i;
    }

    private IslandPermConfColl() {
        super("galacticskyblock_islandperms", IslandPermConf.class);
    }

}
