// Replaces MassiveCore's Money: balance moves for players on the Vault Economy registered with the services manager.
package com.massivecraft.massivecore.money;

import com.massivecraft.massivecore.util.IdUtil;
import java.util.UUID;
import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.RegisteredServiceProvider;

public class Money {
    private static Economy economy() {
        RegisteredServiceProvider<Economy> provider = Bukkit.getServicesManager().getRegistration(Economy.class);
        return provider == null ? null : provider.getProvider();
    }

    /** A Player (or other OfflinePlayer), UUID, id or name as the OfflinePlayer; null if unknown. */
    private static OfflinePlayer player(Object object) {
        if (object instanceof OfflinePlayer player) return player;
        UUID uuid = IdUtil.getUuid(IdUtil.getId(object));
        return uuid == null ? null : Bukkit.getOfflinePlayer(uuid);
    }

    public static double get(Object account) {
        Economy economy = economy();
        OfflinePlayer player = player(account);
        return economy == null || player == null ? 0 : economy.getBalance(player);
    }

    public static boolean has(Object account, double amount) {
        Economy economy = economy();
        OfflinePlayer player = player(account);
        return economy != null && player != null && economy.has(player, amount);
    }

    /** Creates money into the account; by is who caused it (unused). */
    public static boolean spawn(Object to, Object by, double amount) {
        Economy economy = economy();
        OfflinePlayer player = player(to);
        if (economy == null || player == null) return false;
        EconomyResponse response = economy.depositPlayer(player, amount);
        return response.transactionSuccess();
    }

    /** Removes money from the account; by is who caused it (unused). */
    public static boolean despawn(Object from, Object by, double amount) {
        Economy economy = economy();
        OfflinePlayer player = player(from);
        if (economy == null || player == null) return false;
        EconomyResponse response = economy.withdrawPlayer(player, amount);
        return response.transactionSuccess();
    }
}
