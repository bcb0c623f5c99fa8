// Stand-in for the Bosses plug-in's main class, so the server reports it present.
package me.jordan.bosses.standin;

import org.bukkit.plugin.java.JavaPlugin;

public class BossesPlugin extends JavaPlugin {
}
