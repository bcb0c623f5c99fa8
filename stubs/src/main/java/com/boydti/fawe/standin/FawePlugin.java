// Stand-in for the FastAsyncWorldEdit plug-in's main class, so the server reports it present.
package com.boydti.fawe.standin;

import org.bukkit.plugin.java.JavaPlugin;

public class FawePlugin extends JavaPlugin {
}
