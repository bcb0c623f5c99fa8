/*
 * Singleton configuration collection of UpgradeConf entries, stored as
 * "galacticskyblock_upgrades". The private constructor means all code shares the instance that
 * get() returns.
 */
package org.syronex.galacticskyblock.coll;

import org.syronex.galacticlib.coll.ConfigurationColl;
import org.syronex.galacticskyblock.entity.UpgradeConf;

public class UpgradeConfColl extends ConfigurationColl<UpgradeConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final UpgradeConfColl i = new UpgradeConfColl();

    public static UpgradeConfColl get() {
        return i;
    }

    private UpgradeConfColl() {
        super("galacticskyblock_upgrades", UpgradeConf.class);
    }

}
