/*
 * Singleton configuration collection of BlockValueConf entries, stored as
 * "galacticskyblock_blockvalue". The private constructor means every caller shares the instance
 * that get() returns.
 */
package org.syronex.galacticskyblock.coll;

import org.syronex.galacticlib.coll.ConfigurationColl;
import org.syronex.galacticskyblock.entity.BlockValueConf;

public class BlockValueConfColl extends ConfigurationColl<BlockValueConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final BlockValueConfColl i = new BlockValueConfColl();

    public static BlockValueConfColl get() {
        return i;
    }

    private BlockValueConfColl() {
        super("galacticskyblock_blockvalue", BlockValueConf.class);
    }

}
