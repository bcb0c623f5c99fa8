/*
 * Singleton collection of IslandChest entities, stored as "galacticskyblock_islandchest". Its ids
 * are taken directly from island ids, so a chest is looked up with the Island itself or with that
 * island's id string.
 */
package org.syronex.galacticskyblock.coll;

import com.massivecraft.massivecore.store.Coll;

import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.IslandChest;

public class IslandChestColl extends Coll<IslandChest> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //

    private static final IslandChestColl i = new IslandChestColl();

    public static IslandChestColl get() {
        return i;
    }

    private IslandChestColl() {
        super("galacticskyblock_islandchest");
        // Creative mode lets a lookup create the chest entry when it is missing.
        this.setCreative(true);
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //
    @Override
    public String fixId(Object oid) {
        if (oid instanceof Island) {

            return ((Island) oid).getId();

        } else if (oid instanceof String) {

            return (String) oid;

        } else {

            // Any other key type yields a null id, so it addresses no chest.
            return null;

        }
    }

}
