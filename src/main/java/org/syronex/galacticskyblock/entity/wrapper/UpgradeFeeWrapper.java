/*
 * Describes one upgrade cost as a currency and an amount, plus a token type that only the TOKENS
 * currency uses. Each of the three methods switches on the currency and works on the matching
 * island balance: canAfford checks it, addMissingCost records any shortfall into a
 * MissingUpgradeCostWrapper, and removeCost deducts the amount. removeCost does no balance check
 * of its own, so affordability is decided by canAfford beforehand. The amount is a Number read as
 * a long, except for CREDITS, where it is read as an int.
 */
package org.syronex.galacticskyblock.entity.wrapper;

import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.upgrade.UpgradeCurrency;

public class UpgradeFeeWrapper {
    private final UpgradeCurrency upgradeCurrency;
    private final Number amount;
    /**
     * Set only by the three-argument constructor and null otherwise; with a null type every TOKENS
     * branch treats the cost as absent: always affordable, never missing, never deducted.
     */
    private String type;

    public UpgradeFeeWrapper(UpgradeCurrency upgradeCurrency, Number amount) {
        this.upgradeCurrency = upgradeCurrency;
        this.amount = amount;
    }

    public UpgradeFeeWrapper(UpgradeCurrency upgradeCurrency, Number amount, String type) {
        this.upgradeCurrency = upgradeCurrency;
        this.amount = amount;
        this.type = type;
    }

    public Number getAmount() {
        return amount;
    }

    public UpgradeCurrency getUpgradeCurrency() {
        return upgradeCurrency;
    }

    public String getType() {
        return type;
    }

    /**
     * A balance equal to the amount is enough: with 500 money in the bank and a cost of 500, the
     * MONEY case returns true. The final return false is reached only if the currency matches no
     * case.
     */
    public boolean canAfford(Island island) {
        switch(upgradeCurrency) {
            case MONEY:
                if (island.getBankMoneyValue() >= amount.longValue())
                    return true;
                else
                    return false;
            case EXP:
                if (island.getBankExpValue() >= amount.longValue())
                    return true;
                else
                    return false;
            case TOKENS:
                if (type == null)
                    return true; // No token type set
                return island.hasTokenValue(type, amount.longValue());
            case POINTS:
                return island.hasPoints(amount.longValue());
            case CREDITS:
                return island.hasCredits(amount.intValue());
        }
        return false;
    }

    /**
     * Adds only positive shortfalls, computed as cost minus current balance: a cost of 500 against
     * a bank of 200 adds 300, while a bank of 600 adds nothing. A token type the bank has never
     * held counts as 0, so the whole cost is missing.
     */
    public void addMissingCost(Island island, MissingUpgradeCostWrapper missingUpgradeCostWrapper) {
        switch(upgradeCurrency) {
            case MONEY:
                long costMoney = amount.longValue();
                long bankMoney = island.getBankMoneyValue();
                long remainingValueMoney = costMoney - bankMoney;
                if (remainingValueMoney > 0)
                    missingUpgradeCostWrapper.addMissingMoney(remainingValueMoney);
                break;
            case EXP:
                long costExp = amount.longValue();
                long bankExp = island.getBankExpValue();
                long remainingValueExp = costExp - bankExp;
                if (remainingValueExp > 0)
                    missingUpgradeCostWrapper.addMissingExp(remainingValueExp);
                break;
            case TOKENS:
                if (type == null)
                    return; // No token type set
                long costToken = amount.longValue();
                long bankToken = island.getBankTokenValues().getOrDefault(type, 0L);
                long remainingValueToken = costToken - bankToken;
                if (remainingValueToken > 0)
                    missingUpgradeCostWrapper.addMissingToken(type, remainingValueToken);
                break;
            case POINTS:
                long costPoints = amount.longValue();
                long islandPoints = island.getPoints();
                long remainingPoints = costPoints - islandPoints;
                if (remainingPoints > 0)
                    missingUpgradeCostWrapper.addMissingPoints(remainingPoints);
                break;
            case CREDITS:
                // Credits are counted as int, so the amount is narrowed by intValue before the
                // subtraction.
                int costCredits = amount.intValue();
                int islandCredits = island.getCredits();
                int remainingCredits = costCredits - islandCredits;
                if (remainingCredits > 0)
                    missingUpgradeCostWrapper.addMissingCredits(remainingCredits);
                break;
        }
    }

    /**
     * Deducts the full amount from the matching balance without checking it first; a TOKENS fee
     * without a type deducts nothing.
     */
    public void removeCost(Island island) {
        switch(upgradeCurrency) {
            case MONEY:
                island.removeBankMoneyValue(amount.longValue());
                break;
            case EXP:
                island.removeBankExpValue(amount.longValue());
                break;
            case TOKENS:
                if (type == null)
                    return; // No token type set
                island.removeBankTokenValue(type, amount.longValue());
                break;
            case POINTS:
                island.removePoints(amount.longValue());
                break;
            case CREDITS:
                island.takeCredits(this.amount.intValue());
                break;
        }
    }
}
