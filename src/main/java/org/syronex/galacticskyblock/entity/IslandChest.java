/*
 * Stores an island's shared chest as a map from slot index to Base64 item text and rebuilds a live
 * Bukkit inventory from it on demand. The inventory is built lazily by getInventory and cached
 * until updateInventory runs, while saveInventory writes a given inventory back into the map. A
 * transient set of viewer UUIDs lets callers check for open views and close them.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.InventoryUtil;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.util.Base64SerializationUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.coll.IslandChestColl;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

/**
 * Shares its id with an Island: loadInventory reads Island.get(getId()) to size the chest.
 */
public class IslandChest extends Entity<IslandChest> {

    //----------------------------------------------//
    // Get And Creation
    //----------------------------------------------//

    public static IslandChest get(Object oId) {
        return IslandChestColl.get().get(oId, true);
    }

    //----------------------------------------------//
    // Instance Fields
    //----------------------------------------------//

    // The ID of the players which are currently viewing this island chest

    private final transient Set<UUID> viewers = new HashSet<>();

    // The chest inventory, sized by the island chest upgrade

    private transient Inventory inventory;

    // Used for storing the chest inventory in storage

    protected Map<Integer, String> chestContents = new HashMap<>();

    //----------------------------------------------//
    // Managing Functionality
    //----------------------------------------------//

    public Inventory getInventory() {
        // Returns the cached inventory; it is built from chestContents only on the first call or
        // after updateInventory.
        if (this.inventory != null) {
            return this.inventory;
        }
        updateInventory();
        return this.inventory;
    }

    public void addViewer(UUID uuid) {
        this.viewers.add(uuid);
    }

    public boolean isCurrentlyNotViewed() {
        return this.viewers.isEmpty();
    }

    /**
     * Swaps in a freshly loaded inventory, so items changed in the old one are lost unless
     * saveInventory ran first.
     */
    public void updateInventory() {
        this.inventory = loadInventory();
    }

    public void kickChestViewers() {
        // getPlayer gives null for offline UUIDs, which are filtered out; the set is cleared
        // afterwards either way.
        this.viewers.stream().map(Bukkit::getPlayer).filter(Objects::nonNull).forEach(HumanEntity::closeInventory);

        this.viewers.clear();
    }

    public void saveInventory(Inventory inventory) {
        // Clearing first lets slots that are now empty drop out of the map instead of keeping old
        // items.
        this.chestContents.clear();
        for (int i = 0; i < inventory.getSize(); i++) {
            ItemStack itemStack = inventory.getItem(i);
            if (!InventoryUtil.isNothing(itemStack)) {
                this.chestContents.put(i, Base64SerializationUtil.get().itemStackToBase64(itemStack));
            }
        }
        // Marks the entity changed so the store persists the rewritten map.
        changed();
    }

    private Inventory loadInventory() {
        Island island = Island.get(getId());
        // The chest size comes from the island's ISLAND_CHEST upgrade threshold, truncated to an
        // int.
        int size = island.getUpgradeThreshold(UpgradeType.ISLAND_CHEST).intValue();
        Inventory inventory = Bukkit.createInventory(null, size, TxtUtil.parse(Conf.get().islandChestName));
        if (this.chestContents.isEmpty()) {
            return inventory;
        }
        this.chestContents.forEach((slot, serialization) -> {
            if (serialization == null) {
                return;
            }
            // Entries past the current size are skipped, not removed: slot 40 with size 27 is
            // ignored here but stays in chestContents until the next save.
            if (slot >= size) {
                return;
            }
            inventory.setItem(slot, Base64SerializationUtil.get().base64ToItemStack(serialization));
        });
        return inventory;
    }

}
