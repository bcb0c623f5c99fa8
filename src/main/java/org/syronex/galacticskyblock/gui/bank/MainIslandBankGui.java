/*
 * Shows an island's bank, refreshed every 100 ticks, with configured buttons showing the stored
 * money and experience totals. Each button maps its configured action name to money or experience.
 * A click opens a new IslandManipulateGui whose anonymous subclass reads the player's and island's
 * balances and moves amounts between them. Each successful move updates the island's bank value,
 * announces it to the island when a message is configured, and writes a bank log entry with the
 * type, label, amount and player UUID.
 */
package org.syronex.galacticskyblock.gui.bank;

import com.massivecraft.massivecore.money.Money;
import com.massivecraft.massivecore.util.MUtil;

import java.text.NumberFormat;
import java.util.List;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.types.RefreshGui;
import org.syronex.galacticlib.util.ExpUtil;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.database.IslandBankLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;

public class MainIslandBankGui extends RefreshGui {

    private final Island island;
    /**
     * The player's UUID, captured at construction; the money gui looks up the player's economy
     * balance by it.
     */
    private final UUID uuid;

    public MainIslandBankGui(Player player, Island island) {
        super(player, InventoryConf.get().mainBankGui);

        this.island = island;
        this.uuid = player.getUniqueId();
    }

    @Override
    public long getRefreshTicks() {
        return 100L;
    }

    public enum Action {
        ISLAND_MONEY,
        ISLAND_EXP,
    }

    @Override
    public void refresh() {
        // Both totals are read once per refresh and shared by every button's placeholders.
        long storedExp = island.getBankExpValue();
        long storedMoney = island.getBankMoneyValue();

        // Alternating key and value entries, turned into an array so each display item replaces
        // {storedExp} and {storedMoney}.
        List<String> placeholders = MUtil.list(
                "{storedExp}", NumberUtil.format(storedExp),
                "{storedMoney}", NumberUtil.format(storedMoney)
        );

        // Buttons whose slot is negative or past the inventory size are dropped before drawing; in
        // a 27-slot inventory, slots 0 to 26 are kept and slot 27 is dropped.
        InventoryConf.get().mainBankActionButtons.stream()
                .filter(actionButton -> actionButton.getSlot() >= 0 && actionButton.getSlot() < inventory.getSize())
                .forEach(actionButton -> {
                    ItemStack itemStack = actionButton.getDisplayItem().toItemStack(
                            placeholders.toArray(new String[0])
                    );
                    int slot = actionButton.getSlot();
                    try {
                        // Any name other than ISLAND_MONEY or ISLAND_EXP throws and is swallowed
                        // below, so that button is not drawn.
                        Action action = Action.valueOf(actionButton.getAction());
                        inventory.setItem(slot, itemStack);
                        switch (action) {
                            // Each click builds a new manipulate gui bound to this player and
                            // island and opens it, so nothing carries over between visits.
                            case ISLAND_MONEY -> setClickable(slot, event -> new IslandManipulateGui(player, island, "ISLAND_MONEY") {
                                @Override
                                public long getBalancePlayer() {
                                    // The economy balance is cast to long, dropping any fraction:
                                    // 12.75 shows and is checked as 12.
                                    return (long) Money.get(MainIslandBankGui.this.uuid);
                                }

                                @Override
                                public long getBalanceIsland() {
                                    return island.getBankMoneyValue();
                                }

                                @Override
                                public boolean attemptDeposit(long amount) {
                                    // The player's money is checked first, then taken from the
                                    // player, then added to the bank; a failed check returns false
                                    // with nothing changed.
                                    if (!Money.has(player, amount)) return false;
                                    Money.despawn(player, null, amount);
                                    island.addBankMoneyValue(amount);

                                    // The island-wide announcement is sent only when a message is
                                    // configured; the amount is formatted with the default
                                    // locale's digit grouping.
                                    if (!LangConf.get().msgPlayerDepositedMoney.isEmpty()) {
                                        island.msg(LangConf.get().msgPlayerDepositedMoney
                                                .replace("{amount}", NumberFormat.getInstance().format(amount))
                                                .replace("{player}", player.getName())
                                                .replace("{role}", APlayer.get(player).getRole().getPrefix())
                                        );
                                    }

                                    // Logged with the deposit type, the "Money" label, the amount
                                    // and the depositing player's UUID.
                                    IslandBankLogsDatabase.get().addLog(island, new IslandBankLogsDatabase.LogEntry(
                                            System.currentTimeMillis(), IslandBankLogsDatabase.TransactionType.DEPOSIT,
                                            "Money", amount, player.getUniqueId()
                                    ));
                                    return true;
                                }

                                @Override
                                public boolean attemptWithdraw(long amount) {
                                    // Refuses amounts larger than the island's stored money; the
                                    // bank is reduced before the player is paid.
                                    if (getBalanceIsland() < amount) return false;
                                    island.removeBankMoneyValue(amount);
                                    Money.spawn(player, null, amount);

                                    if (!LangConf.get().msgPlayerWithdrawnMoney.isEmpty()) {
                                        // {newBalance} is read after the removal, so it shows what
                                        // the bank holds after this withdrawal.
                                        island.msg(LangConf.get().msgPlayerWithdrawnMoney
                                                .replace("{newBalance}", NumberFormat.getInstance().format(island.getBankMoneyValue()))
                                                .replace("{amount}", NumberFormat.getInstance().format(amount))
                                                .replace("{player}", player.getName())
                                                .replace("{role}", APlayer.get(player).getRole().getPrefix())
                                        );
                                    }

                                    IslandBankLogsDatabase.get().addLog(island, new IslandBankLogsDatabase.LogEntry(
                                            System.currentTimeMillis(), IslandBankLogsDatabase.TransactionType.WITHDRAW,
                                            "Money", amount, player.getUniqueId()
                                    ));
                                    return true;
                                }
                            }.open());

                            case ISLAND_EXP -> setClickable(slot, event -> new IslandManipulateGui(player, island, "ISLAND_EXP") {
                                @Override
                                public long getBalancePlayer() {
                                    return ExpUtil.getTotalExperience(player);
                                }

                                @Override
                                public long getBalanceIsland() {
                                    return island.getBankExpValue();
                                }

                                @Override
                                public boolean attemptDeposit(long amount) {
                                    // Sets the player's experience to the current total minus the
                                    // amount: 1500 with a deposit of 500 leaves 1000, and the bank
                                    // gains 500.
                                    if (getBalancePlayer() < amount) return false;
                                    ExpUtil.setTotalExperience(player, (int) (getBalancePlayer() - amount));
                                    island.addBankExpValue(amount);

                                    // Same announcement as for money, with the experience message;
                                    // skipped when that message is not configured.
                                    if (!LangConf.get().msgPlayerDepositedEXP.isEmpty()) {
                                        island.msg(LangConf.get().msgPlayerDepositedEXP
                                                .replace("{amount}", NumberFormat.getInstance().format(amount))
                                                .replace("{player}", player.getName())
                                                .replace("{role}", APlayer.get(player).getRole().getPrefix())
                                        );
                                    }

                                    IslandBankLogsDatabase.get().addLog(island, new IslandBankLogsDatabase.LogEntry(
                                            System.currentTimeMillis(), IslandBankLogsDatabase.TransactionType.DEPOSIT,
                                            "EXP", amount, player.getUniqueId()
                                    ));
                                    return true;
                                }

                                @Override
                                public boolean attemptWithdraw(long amount) {
                                    // Refuses amounts larger than the island's stored experience.
                                    if (getBalanceIsland() < amount) return false;
                                    island.removeBankExpValue(amount);
                                    // Adds the amount to the player's current total after the bank
                                    // is reduced: 1000 plus a withdrawal of 300 sets 1300.
                                    ExpUtil.setTotalExperience(player, (int) (getBalancePlayer() + amount));

                                    if (!LangConf.get().msgPlayerWithdrawnEXP.isEmpty()) {
                                        // The new bank total is read after the removal, as with
                                        // money.
                                        island.msg(LangConf.get().msgPlayerWithdrawnEXP
                                                .replace("{newBalance}", NumberFormat.getInstance().format(island.getBankExpValue()))
                                                .replace("{amount}", NumberFormat.getInstance().format(amount))
                                                .replace("{player}", player.getName())
                                                .replace("{role}", APlayer.get(player).getRole().getPrefix())
                                        );
                                    }

                                    // Logged like a money withdrawal but under the "EXP" label.
                                    IslandBankLogsDatabase.get().addLog(island, new IslandBankLogsDatabase.LogEntry(
                                            System.currentTimeMillis(), IslandBankLogsDatabase.TransactionType.WITHDRAW,
                                            "EXP", amount, player.getUniqueId()
                                    ));
                                    return true;
                                }
                            }.open());
                        }
                    } catch (Exception ignored) {
                    }
                });
    }
}
