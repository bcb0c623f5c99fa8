// Replaces MassiveCore's ChestAction: what a click on a chest-GUI slot does; true if something happened.
package com.massivecraft.massivecore.chestgui;

import org.bukkit.event.inventory.InventoryClickEvent;

public interface ChestAction {
    boolean onClick(InventoryClickEvent event);
}
