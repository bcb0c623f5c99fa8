package org.syronex.galacticskyblock.coll;

import org.syronex.galacticlib.coll.ConfigurationColl;
import org.syronex.galacticskyblock.entity.Conf;

/**
 * Singleton for the main configuration. The collection name fixes where it is stored.
 */
public class ConfColl extends ConfigurationColl<Conf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final ConfColl i = new ConfColl();

    public static ConfColl get() {
        return i;
    }

    private ConfColl() {
        super("galacticskyblock_conf", Conf.class);
    }

}
