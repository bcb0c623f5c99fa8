/*
 * Adds up what an island still lacks across several upgrade fees. Each add method adds to a
 * running total that starts at zero, and tokens are totalled per key in a map.
 * PerkLevelUpgradeWrapper creates one per query and lets every fee add its shortfall.
 */
package org.syronex.galacticskyblock.entity.wrapper;

import java.util.HashMap;
import java.util.Map;

public class MissingUpgradeCostWrapper
{

    private final Map<String, Long> missingTokens;
    private long missingExp;
    private long missingMoney;
    private long missingPoints;
    private int missingCredits;

    public MissingUpgradeCostWrapper(){
        this.missingTokens = new HashMap<>();
        this.missingExp = 0;
        this.missingMoney = 0;
        this.missingPoints = 0;
        this.missingCredits = 0;
    }

    public void addMissingExp(long exp){
        this.missingExp += exp;
    }

    public void addMissingMoney(long money){
        this.missingMoney += money;
    }

    public void addMissingToken(String tokenKey, long amount){
        // A key not yet present starts from 0L, so adding 5 and then 3 under the same key stores
        // 8.
        this.missingTokens.put(tokenKey, this.missingTokens.getOrDefault(tokenKey, 0L) + amount);
    }

    public void addMissingPoints(long points){
        this.missingPoints += points;
    }

    public void addMissingCredits(int credits){
        this.missingCredits += credits;
    }

    public long getMissingExp() {
        return missingExp;
    }

    public long getMissingMoney() {
        return missingMoney;
    }

    public long getMissingPoints() {
        return missingPoints;
    }

    public int getMissingCredits() {
        return missingCredits;
    }

    public Map<String, Long> getMissingTokens() {
        // Returns the live map, so later addMissingToken calls are visible through any reference
        // already handed out.
        return missingTokens;
    }
}
