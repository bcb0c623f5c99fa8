// Stand-in for WorldGuard's com.sk89q.worldguard.protection.ApplicableRegionSet: an empty set, so each flag has its default state.
package com.sk89q.worldguard.protection;

import com.sk89q.worldguard.protection.association.RegionAssociable;
import com.sk89q.worldguard.protection.flags.StateFlag;

public class ApplicableRegionSet {
    public boolean testState(RegionAssociable subject, StateFlag... flags) {
        for (StateFlag flag : flags) {
            if (!flag.getDefault()) return false;
        }
        return true;
    }
}
