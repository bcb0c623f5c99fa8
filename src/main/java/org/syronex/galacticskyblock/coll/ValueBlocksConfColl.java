/*
 * Singleton configuration collection of ValueBlocksConf entries, stored as
 * "galacticskyblock_valueblocks". The private constructor means every caller shares the instance
 * that get() returns.
 */
package org.syronex.galacticskyblock.coll;

import org.syronex.galacticlib.coll.ConfigurationColl;
import org.syronex.galacticskyblock.entity.ValueBlocksConf;

public class ValueBlocksConfColl extends ConfigurationColl<ValueBlocksConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final ValueBlocksConfColl i = new ValueBlocksConfColl();

    public static ValueBlocksConfColl get() {
        return i;
    }

    private ValueBlocksConfColl() {
        super("galacticskyblock_valueblocks", ValueBlocksConf.class);
    }

}
