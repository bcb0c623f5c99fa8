// Stand-in for the WorldEdit plug-in's main class, so the server reports it present.
package com.sk89q.worldedit.standin;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldEditPlugin extends JavaPlugin {
}
