// Stand-in server part: block states (plain, chest with its inventory, sign lines, creature spawner), written back by update().
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.CreatureSpawner;
import org.bukkit.block.Sign;
import org.bukkit.entity.EntityType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.material.MaterialData;

class SBlockState implements BlockState {
    final SBlock block;
    private Material type;
    private byte data;

    SBlockState(SBlock block) {
        this.block = block;
        this.type = block.getType();
        this.data = block.getData();
    }

    static boolean isTile(Material m) {
        return m == Material.CHEST || m == Material.TRAPPED_CHEST || m == Material.SIGN_POST || m == Material.WALL_SIGN || m == Material.MOB_SPAWNER;
    }

    static SBlockState of(SBlock block) {
        return switch (block.getType()) {
            case CHEST, TRAPPED_CHEST -> new SChest(block);
            case SIGN_POST, WALL_SIGN -> new SSign(block);
            case MOB_SPAWNER -> new SSpawner(block);
            default -> new SBlockState(block);
        };
    }

    @Override
    public int getY() {
        return block.getY();
    }

    @Override
    public Location getLocation() {
        return block.getLocation();
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public MaterialData getData() {
        return type.getNewData(data);
    }

    @Override
    public boolean update() {
        return update(false, true);
    }

    @Override
    public boolean update(boolean force) {
        return update(force, true);
    }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        if (block.getType() != type && !force) return false;
        block.setTypeIdAndData(type.getId(), data, applyPhysics);
        writeTile();
        return true;
    }

    /** Writes the state's tile data to the block. */
    void writeTile() {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + block + "}";
    }

    static final class SChest extends SBlockState implements Chest {
        private final SInventory inventory;

        SChest(SBlock block) {
            super(block);
            // Always a single 27-slot inventory, even beside another chest, whereas Bukkit's
            // Chest.getInventory returns the combined double-chest inventory.
            if (!(block.tile() instanceof SInventory)) block.tile(new SInventory(this, 27, InventoryType.CHEST.getDefaultTitle(), InventoryType.CHEST));
            inventory = (SInventory) block.tile();
        }

        @Override
        public Inventory getInventory() {
            return inventory;
        }
    }

    static final class SSign extends SBlockState implements Sign {
        private final String[] lines;

        SSign(SBlock block) {
            super(block);
            lines = block.tile() instanceof String[] s ? s.clone() : new String[] {"", "", "", ""};
        }

        @Override
        public void setLine(int index, String line) {
            lines[index] = line;
        }

        @Override
        void writeTile() {
            block.tile(lines.clone());
        }
    }

    record Spawner(EntityType type, int delay) {
    }

    static final class SSpawner extends SBlockState implements CreatureSpawner {
        private EntityType spawned = EntityType.PIG;
        private int delay = 20;

        SSpawner(SBlock block) {
            super(block);
            if (block.tile() instanceof Spawner s) {
                spawned = s.type();
                delay = s.delay();
            }
        }

        @Override
        public EntityType getSpawnedType() {
            return spawned;
        }

        @Override
        void writeTile() {
            block.tile(new Spawner(spawned, delay));
        }
    }
}
