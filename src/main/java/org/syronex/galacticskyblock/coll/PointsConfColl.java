/*
 * Singleton configuration collection of PointsConf, stored as "galacticskyblock_points". The
 * private constructor means all code shares the instance that get() returns.
 */
package org.syronex.galacticskyblock.coll;

import org.syronex.galacticlib.coll.ConfigurationColl;
import org.syronex.galacticskyblock.entity.PointsConf;

public class PointsConfColl extends ConfigurationColl<PointsConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final PointsConfColl i = new PointsConfColl();

    public static PointsConfColl get() {
        return i;
    }

    private PointsConfColl() {
        super("galacticskyblock_points", PointsConf.class);
    }

}
