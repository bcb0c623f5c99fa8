// Replaces MassiveCore's ChestActionAbstract: a ChestAction that hands on the clicking Player.
package com.massivecraft.massivecore.chestgui;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public abstract class ChestActionAbstract implements ChestAction {
    @Override
    public boolean onClick(InventoryClickEvent event) {
        if (!(event.getWhoClicked() instanceof Player player)) return false;
        return onClick(event, player);
    }

    public boolean onClick(InventoryClickEvent event, Player player) {
        return false;
    }
}
