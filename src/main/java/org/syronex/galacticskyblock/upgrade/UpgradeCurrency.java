package org.syronex.galacticskyblock.upgrade;

/**
 * What an upgrade fee is paid in.
 */
public enum UpgradeCurrency {

    MONEY,
    EXP,
    TOKENS,
    POINTS,
    CREDITS

}
