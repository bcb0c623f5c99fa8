// Stand-in for the Collector plug-in's main class, so the server reports it present.
package me.jordan.collector.standin;

import org.bukkit.plugin.java.JavaPlugin;

public class CollectorPlugin extends JavaPlugin {
}
