// Stand-in for Bukkit's org.bukkit.Server (host API): implemented by standin.StandinServer.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    ServicesManager getServicesManager();

    CommandMap getCommandMap();

    ConsoleCommandSender getConsoleSender();

    /** Runs a command line without the slash; tells the sender and returns false when it is unknown. */
    boolean dispatchCommand(CommandSender sender, String commandLine);

    World getWorld(String name);

    World createWorld(WorldCreator creator);

    Player getPlayer(String name);

    Player getPlayer(UUID id);

    Player getPlayerExact(String name);

    Collection<? extends Player> getOnlinePlayers();

    OfflinePlayer getOfflinePlayer(UUID id);

    Inventory createInventory(InventoryHolder owner, int size, String title);

    int broadcastMessage(String message);

    Logger getLogger();

    /** The server folder: worlds and MassiveCore's mstore/ live here, plugins/ too. */
    File getWorldContainer();
}
