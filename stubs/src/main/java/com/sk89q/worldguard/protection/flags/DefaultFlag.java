// Stand-in for WorldGuard's com.sk89q.worldguard.protection.flags.DefaultFlag: the flags the plug-in tests.
package com.sk89q.worldguard.protection.flags;

public class DefaultFlag {
    public static final StateFlag PVP = new StateFlag("pvp", true);
    public static final StateFlag INVINCIBILITY = new StateFlag("invincible", false);
}
