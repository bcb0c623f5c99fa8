/*
 * Abstract bank screen that moves one kind of balance between a player and an island. Subclasses
 * supply how both balances are read and how a deposit or withdrawal is carried out. The configured
 * action buttons are drawn with both balances filled in. A deposit or withdraw click checks
 * permission and a positive source balance, closes the menu, and hands this gui to the chat engine
 * as a pending deposit or withdrawal.
 */
package org.syronex.galacticskyblock.gui.bank;

import com.massivecraft.massivecore.mixin.MixinMessage;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.BaseGui;
import org.syronex.galacticlib.gui.configuration.Clickable;
import org.syronex.galacticlib.gui.types.IClickableGui;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.engine.ChatEngine;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public abstract class IslandManipulateGui extends BaseGui implements IClickableGui {

    private final Island island;
    /**
     * Label for the kind of balance; the main bank gui passes ISLAND_MONEY or ISLAND_EXP.
     */
    private final String type;

    public IslandManipulateGui(Player player, Island island, String type) {
        super(player, InventoryConf.get().bankManipulateGui);
        this.island = island;
        this.type = type;
    }

    public Island getIsland() {
        return island;
    }

    public String getType() {
        return type;
    }

    /**
     * Amount the player holds. It fills {playerBalance} and blocks a deposit when zero or less.
     */
    public abstract long getBalancePlayer();

    /**
     * Amount the island bank holds. It fills {islandBalance} and blocks a withdrawal when zero or
     * less.
     */
    public abstract long getBalanceIsland();

    /**
     * Both attempt methods take the requested amount. The implementations in the main bank gui
     * return false with nothing changed when the source lacks that amount.
     */
    public abstract boolean attemptDeposit(long amount);

    public abstract boolean attemptWithdraw(long amount);

    @Override
    public List<Clickable> getClickables() {
        return InventoryConf.get().bankManipulateActionButtons;
    }

    @Override
    public void loadClicks() {
        getClickablesFiltered(inventory).forEach(clickable -> {
            ItemStack itemStack = clickable.getDisplayItem().toItemStack(
                    "{playerBalance}", NumberUtil.format(getBalancePlayer()),
                    "{islandBalance}", NumberUtil.format(getBalanceIsland())
            );
            int slot = clickable.getSlot();
            try {
                // An action name that is not an Action constant throws here, and the catch below
                // skips the button, so it is neither drawn nor clickable. NULL is a valid name and
                // gives a display-only button, since the switch has no case for it.
                Action action = Action.valueOf(clickable.getAction());
                inventory.setItem(slot, itemStack);
                switch (action) {
                    case DEPOSIT -> setClickable(slot, event -> {
                        if (!island.hasPerm(APlayer.get(player), IslandPerm.DEPOSIT, true)) return;

                        // With nothing to deposit, the player gets the cannot-afford message with
                        // "deposit" filled in, and the menu stays open.
                        if (getBalancePlayer() <= 0) {
                            MixinMessage.get().msgOne(player, LangConf.get().msgBankCannotAfford, "deposit");
                            return;
                        }
                        // Closes the menu first, then tells the player their full balance and
                        // registers this gui with the chat engine for a deposit by this player's
                        // UUID.
                        player.closeInventory();
                        MixinMessage.get().msgOne(player, LangConf.get().msgBankDeposit, NumberUtil.format(getBalancePlayer()));
                        ChatEngine.get().addListeningDeposit(player.getUniqueId(), this);
                    });
                    case WITHDRAW -> setClickable(slot, event -> {
                        if (!island.hasPerm(APlayer.get(player), IslandPerm.WITHDRAW, true)) return;


                        // Same guard for the island side: an empty or negative bank gets the
                        // cannot-afford message with "withdraw" filled in.
                        if (getBalanceIsland() <= 0) {
                            MixinMessage.get().msgOne(player, LangConf.get().msgBankCannotAfford, "withdraw");
                            return;
                        }
                        player.closeInventory();
                        MixinMessage.get().msgOne(player, LangConf.get().msgBankWithdraw, NumberUtil.format(getBalanceIsland()));
                        // Registers this gui with the chat engine as this player's pending
                        // withdrawal once the menu is closed and the player has been told the
                        // island's balance.
                        ChatEngine.get().addListeningWithdraw(player.getUniqueId(), this);
                    });
                }
            } catch (Exception ignored) {
            }
        });
    }

    public enum Action {
        DEPOSIT,
        WITHDRAW,
        NULL
    }
}
