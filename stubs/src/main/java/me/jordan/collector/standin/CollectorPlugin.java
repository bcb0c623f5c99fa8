// Stand-in for the Collector plug-in's main class, so the server reports it present; the console command "stack" sets a spawner stack's size.
package me.jordan.collector.standin;

import me.jordan.collector.entity.SpawnerStacks;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class CollectorPlugin extends JavaPlugin {

    // stack <world> <x> <y> <z> <size>
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length != 5 || Bukkit.getWorld(args[0]) == null) return false;
        Location location = new Location(Bukkit.getWorld(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]));
        SpawnerStacks.get().sizes.put(location, Integer.parseInt(args[4]));
        sender.sendMessage("Spawner stack at " + args[1] + " " + args[2] + " " + args[3] + ": " + args[4]);
        return true;
    }
}
