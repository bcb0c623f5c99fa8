// Stand-in for Bukkit's org.bukkit.plugin.Plugin (host API).
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.CommandExecutor;
import org.bukkit.generator.ChunkGenerator;

/**
 * Unlike Bukkit's Plugin, declares no getConfig or saveConfig.
 */
public interface Plugin extends CommandExecutor {
    String getName();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    Server getServer();

    Logger getLogger();

    boolean isEnabled();

    void onLoad();

    void onEnable();

    void onDisable();

    ChunkGenerator getDefaultWorldGenerator(String worldName, String id);
}
