// Replaces galacticlib's BaseGui: an inventory GUI built from a design, with click handlers per slot.
package org.syronex.galacticlib.gui;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.syronex.galacticlib.GalacticLib;
import org.syronex.galacticlib.gui.configuration.GuiDesign;
import org.syronex.galacticlib.gui.types.IClickableGui;

/**
 * The GUI is the holder of its inventory; clicks and closes are matched through it. The content
 * (loadClicks, then refresh for a RefreshGui) is filled on the first open() only; later opens
 * show the same inventory again.
 */
public abstract class BaseGui implements InventoryHolder {
    private static Plugin listenerPlugin;

    protected final Player player;
    protected final Inventory inventory;
    private final Map<Integer, IGuiClick> clicks = new HashMap<>();
    private boolean filled;

    public BaseGui(Player player, GuiDesign design) {
        this.player = player;
        this.inventory = Bukkit.createInventory(this, design.getSize(), design.getTitle());
        design.updateGuiDisplay(this.inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public void open() {
        registerListener();
        if (!filled) {
            filled = true;
            fill();
        }
        player.openInventory(inventory);
    }

    /** Fills the content on the first open. */
    protected void fill() {
        if (this instanceof IClickableGui clickableGui) clickableGui.loadClicks();
    }

    /** Called when the viewer closes this GUI. */
    protected void onClose() {}

    public void setClickable(int slot, IGuiClick click) {
        clicks.put(slot, click);
    }

    public void clearClickable(int slot) {
        clicks.remove(slot);
    }

    /** The listener is registered once per plug-in instance that uses the library. */
    private static void registerListener() {
        Plugin plugin = GalacticLib.get().getPlugin();
        if (plugin == listenerPlugin) return;
        listenerPlugin = plugin;
        Bukkit.getPluginManager().registerEvents(new GuiListener(), plugin);
    }

    private static class GuiListener implements Listener {
        @EventHandler(priority = EventPriority.LOWEST)
        public void onClick(InventoryClickEvent event) {
            Inventory top = event.getInventory();
            if (!(top.getHolder() instanceof BaseGui gui)) return;
            event.setCancelled(true);
            int slot = event.getRawSlot();
            if (slot < 0 || slot >= top.getSize()) return;
            IGuiClick click = gui.clicks.get(slot);
            if (click != null) click.onClick(event);
        }

        @EventHandler(priority = EventPriority.LOWEST)
        public void onDrag(InventoryDragEvent event) {
            if (event.getInventory().getHolder() instanceof BaseGui) event.setCancelled(true);
        }

        @EventHandler(priority = EventPriority.MONITOR)
        public void onClose(InventoryCloseEvent event) {
            if (event.getInventory().getHolder() instanceof BaseGui gui) gui.onClose();
        }
    }
}
