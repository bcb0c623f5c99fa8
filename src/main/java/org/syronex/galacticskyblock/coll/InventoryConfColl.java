/*
 * Singleton configuration collection of InventoryConf entries, stored as
 * "galacticskyblock_inventories". The private constructor means every caller shares the instance
 * that get() returns.
 */
package org.syronex.galacticskyblock.coll;

import org.syronex.galacticlib.coll.ConfigurationColl;
import org.syronex.galacticskyblock.entity.InventoryConf;

public class InventoryConfColl extends ConfigurationColl<InventoryConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final InventoryConfColl i = new InventoryConfColl();

    public static InventoryConfColl get() {
        return i;
    }

    private InventoryConfColl() {
        super("galacticskyblock_inventories", InventoryConf.class);
    }

}
