/*
 * Singleton configuration collection of DataConf, stored as "galacticskyblock_data". The private
 * constructor makes get() the only way to reach it.
 */
package org.syronex.galacticskyblock.coll;

import org.syronex.galacticlib.coll.ConfigurationColl;
import org.syronex.galacticskyblock.entity.DataConf;

public class DataConfColl extends ConfigurationColl<DataConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final DataConfColl i = new DataConfColl();

    public static DataConfColl get() {
        return i;
    }

    private DataConfColl() {
        super("galacticskyblock_data", DataConf.class);
    }

}
