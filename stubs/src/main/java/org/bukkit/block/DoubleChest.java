// Stand-in for Bukkit's org.bukkit.block.DoubleChest (host API): the holder of a two-chest inventory.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.DoubleChestInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public class DoubleChest implements InventoryHolder {
    private final DoubleChestInventory inventory;

    public DoubleChest(DoubleChestInventory inventory) {
        this.inventory = inventory;
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    public InventoryHolder getLeftSide() {
        return inventory.getLeftSide().getHolder();
    }

    public InventoryHolder getRightSide() {
        return inventory.getRightSide().getHolder();
    }

    public Location getLocation() {
        Location left = ((Chest) getLeftSide()).getLocation(), right = ((Chest) getRightSide()).getLocation();
        return new Location(left.getWorld(), (left.getX() + right.getX()) / 2, left.getY(), (left.getZ() + right.getZ()) / 2);
    }

    public World getWorld() {
        return getLocation().getWorld();
    }
}
