package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.store.Coll;

/**
 * Holds the single mission configuration. It lives beside MissionUpgradeConf so that it can set
 * the protected MissionUpgradeConf.i.
 */
public class MissionUpgradeConfColl extends Coll<MissionUpgradeConf> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //

    private static final MissionUpgradeConfColl i = new MissionUpgradeConfColl();

    public static MissionUpgradeConfColl get() {
        return i;
    }

    private MissionUpgradeConfColl() {
        super("galacticskyblock_missions");
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (!active) return;
        // Created on first start, then read back from storage.
        MissionUpgradeConf.i = this.get("instance", true);
    }

}
