// Stand-in for the CoreProtect plug-in (main class net.coreprotect.CoreProtect): records block breaks and places in memory.
package net.coreprotect;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class CoreProtect extends JavaPlugin implements Listener {
    private final CoreProtectAPI api = new CoreProtectAPI(this);

    public CoreProtectAPI getAPI() {
        return api;
    }

    @Override
    public void onEnable() {
        getServer().getPluginManager().registerEvents(this, this);
    }

    /**
     * Only player breaks and places are recorded, and only in memory; CoreProtect also logs
     * explosions, liquids and other changes, and writes them to a database.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBreak(BlockBreakEvent event) {
        api.log(event.getPlayer().getName(), event.getBlock(), "break");
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        api.log(event.getPlayer().getName(), event.getBlockPlaced(), "place");
    }
}
