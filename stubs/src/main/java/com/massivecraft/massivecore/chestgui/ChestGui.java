// Replaces MassiveCore's ChestGui: chest actions attached to the slots of an inventory, run when a slot is clicked.
package com.massivecraft.massivecore.chestgui;

import com.massivecraft.massivecore.Engine;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;

public class ChestGui {
    private static final Map<Inventory, ChestGui> guis = new WeakHashMap<>();
    private final Map<Integer, ChestAction> actions = new HashMap<>();

    public static synchronized ChestGui get(Inventory inventory) {
        return guis.get(inventory);
    }

    public static synchronized ChestGui getCreative(Inventory inventory) {
        return guis.computeIfAbsent(inventory, inv -> new ChestGui());
    }

    public ChestAction getAction(int slot) {
        return actions.get(slot);
    }

    public ChestGui setAction(int slot, ChestAction action) {
        actions.put(slot, action);
        return this;
    }

    /** Cancels every click in a chest GUI and runs the clicked slot's action (top inventory only). */
    public static class EngineChestGui extends Engine {
        private static final EngineChestGui i = new EngineChestGui();

        public static EngineChestGui get() {
            return i;
        }

        @EventHandler(priority = EventPriority.LOW)
        public void onClick(InventoryClickEvent event) {
            Inventory inventory = event.getInventory();
            ChestGui gui = ChestGui.get(inventory);
            if (gui == null) return;
            event.setCancelled(true);
            if (event.getRawSlot() < 0 || event.getRawSlot() >= inventory.getSize()) return;
            ChestAction action = gui.getAction(event.getRawSlot());
            if (action != null) action.onClick(event);
        }
    }
}
