package org.syronex.galacticskyblock.upgrade;

/**
 * Island upgrades. The names are stored as map keys and shown as they are, and the order is the
 * one upgrade lists and menus use.
 */
public enum UpgradeType {

    ORE_GENERATOR,
    EXP_BOOST,
    ISLAND_SIZE,
    ISLAND_CHEST,
    WARP_AMOUNT,
    TEAM_SIZE

}
