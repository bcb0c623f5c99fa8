// Stand-in for an economy plug-in hooked into Vault: registers Vault's in-memory economy as the Economy service.
package net.milkbowl.vault.standin;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class EconomyPlugin extends JavaPlugin {

    @Override
    public void onLoad() {
        VaultPlugin vault = (VaultPlugin) getServer().getPluginManager().getPlugin("Vault");
        getServer().getServicesManager().register(Economy.class, vault.economy, this, ServicePriority.Normal);
    }
}
