// Stand-in for WorldGuard's com.sk89q.worldguard.protection.flags.StateFlag: an allow/deny flag with its default.
package com.sk89q.worldguard.protection.flags;

public class StateFlag {
    private final boolean def;

    public StateFlag(String name, boolean def) {
        this.def = def;
    }

    public boolean getDefault() {
        return def;
    }
}
