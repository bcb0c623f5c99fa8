// Stand-in for the Vault plug-in: in-memory balances (offered by EconomyPlugin) and the console command "eco".
package net.milkbowl.vault.standin;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Vault's own commands are only vault-info and vault-convert; the eco command and the in-memory
 * balances exist only in this stub, because Vault ships no economy of its own.
 */
public class VaultPlugin extends JavaPlugin {

    // Offered as the Vault economy by the stand-in economy plug-in (EconomyPlugin).
    final MemoryEconomy economy = new MemoryEconomy();

    // eco <player> | eco <player> set <amount>
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 3 && args[1].equalsIgnoreCase("set")) {
            double amount;
            try {
                amount = Double.parseDouble(args[2]);
            } catch (NumberFormatException e) {
                sender.sendMessage("Not a number: " + args[2]);
                return true;
            }
            economy.balances.put(args[0].toLowerCase(Locale.ROOT), amount);
        } else if (args.length != 1) {
            return false;
        }
        sender.sendMessage("Balance of " + args[0] + ": " + economy.getBalance(args[0]));
        return true;
    }

    // Balances keyed by lower-case player name (the UUID when the name is unknown).
    static class MemoryEconomy implements Economy {
        final Map<String, Double> balances = new HashMap<>();

        private static String key(OfflinePlayer player) {
            return (player.getName() != null ? player.getName() : player.getUniqueId().toString()).toLowerCase(Locale.ROOT);
        }

        @Override
        public double getBalance(String playerName) {
            return balances.getOrDefault(playerName.toLowerCase(Locale.ROOT), 0D);
        }

        @Override
        public double getBalance(OfflinePlayer player) {
            return getBalance(key(player));
        }

        @Override
        public boolean has(OfflinePlayer player, double amount) {
            return getBalance(player) >= amount;
        }

        @Override
        public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
            if (amount < 0) return new EconomyResponse(ResponseType.FAILURE);
            double balance = getBalance(player) + amount;
            balances.put(key(player), balance);
            return new EconomyResponse(ResponseType.SUCCESS);
        }

        @Override
        public EconomyResponse withdrawPlayer(OfflinePlayer player, double amount) {
            double balance = getBalance(player);
            if (amount < 0) return new EconomyResponse(ResponseType.FAILURE);
            if (balance < amount) return new EconomyResponse(ResponseType.FAILURE);
            balances.put(key(player), balance - amount);
            return new EconomyResponse(ResponseType.SUCCESS);
        }
    }
}
