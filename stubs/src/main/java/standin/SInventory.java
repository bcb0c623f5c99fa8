// Stand-in server part: an inventory (chest GUIs, chests, the player's own) with a title and viewers.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

class SInventory implements Inventory {
    private final InventoryHolder holder;
    private final String title;
    final ItemStack[] items;
    private final List<HumanEntity> viewers = new ArrayList<>();

    SInventory(InventoryHolder holder, int size, String title, InventoryType type) {
        if (type == InventoryType.CHEST && (size % 9 != 0 || size <= 0 || size > 54)) {
            throw new IllegalArgumentException("Chest inventory size must be a multiple of 9 from 9 to 54, not " + size);
        }
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public String getName() {
        return title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public List<HumanEntity> getViewers() {
        return viewers;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    /** Stores a copy; air or null empties the slot. */
    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
    }

    /** Tops up similar stacks first, then fills empty slots; returns what did not fit, by argument index. */
    @Override
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < add.length; a++) {
            ItemStack item = add[a];
            int amount = item.getAmount();
            int max = Math.max(1, item.getMaxStackSize());
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] != null && items[i].isSimilar(item) && items[i].getAmount() < max) {
                    int moved = Math.min(amount, max - items[i].getAmount());
                    items[i].setAmount(items[i].getAmount() + moved);
                    amount -= moved;
                }
            }
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] == null) {
                    int moved = Math.min(amount, max);
                    items[i] = item.clone();
                    items[i].setAmount(moved);
                    amount -= moved;
                }
            }
            if (amount > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                left.put(a, rest);
            }
        }
        return left;
    }

    /** Takes similar stacks away up to each amount; returns what was not found, by argument index. */
    @Override
    public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int a = 0; a < remove.length; a++) {
            ItemStack item = remove[a];
            int amount = item.getAmount();
            for (int i = 0; i < items.length && amount > 0; i++) {
                if (items[i] != null && items[i].isSimilar(item)) {
                    int taken = Math.min(amount, items[i].getAmount());
                    amount -= taken;
                    if (taken == items[i].getAmount()) items[i] = null;
                    else items[i].setAmount(items[i].getAmount() - taken);
                }
            }
            if (amount > 0) {
                ItemStack rest = item.clone();
                rest.setAmount(amount);
                left.put(a, rest);
            }
        }
        return left;
    }

    @Override
    public ItemStack[] getContents() {
        return items.clone();
    }

    @Override
    public void setContents(ItemStack[] contents) {
        if (contents.length > items.length) throw new IllegalArgumentException("Invalid inventory size; expected " + items.length + " or less");
        for (int i = 0; i < items.length; i++) setItem(i, i < contents.length ? contents[i] : null);
    }

    @Override
    public int firstEmpty() {
        for (int i = 0; i < items.length; i++) if (items[i] == null) return i;
        return -1;
    }

    @Override
    public void clear() {
        for (int i = 0; i < items.length; i++) items[i] = null;
    }

    /** The player's own inventory: 36 slots (0-8 the hot bar) plus 4 armour slots. */
    static final class Player extends SInventory implements org.bukkit.inventory.PlayerInventory {
        private final HumanEntity owner;
        private final ItemStack[] armor = new ItemStack[4];
        /**
         * Nothing here changes held, so the hand is always slot 0, while a real player's hand
         * follows the selected hot-bar slot.
         */
        private int held;

        Player(HumanEntity owner) {
            super(owner, 36, "container.inventory", InventoryType.PLAYER);
            this.owner = owner;
        }

        @Override
        public ItemStack[] getArmorContents() {
            return armor.clone();
        }

        @Override
        public ItemStack getItemInHand() {
            return items[held] == null ? new ItemStack(Material.AIR) : items[held];
        }

        @Override
        public void setItemInHand(ItemStack item) {
            setItem(held, item);
        }

        @Override
        public HumanEntity getHolder() {
            return owner;
        }
    }
}
