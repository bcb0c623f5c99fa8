// Stand-in server part: one block position of a world; reads and writes go to its chunk.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.BlockState;

final class SBlock implements Block {
    private final SWorld world;
    private final int x, y, z;

    SBlock(SWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    private boolean inside() {
        return y >= 0 && y < 256;
    }

    private int index() {
        return SChunk.index(x, y, z);
    }

    @Override
    public SWorld getWorld() {
        return world;
    }

    @Override
    public SChunk getChunk() {
        return world.chunk(x >> 4, z >> 4);
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Material getType() {
        return inside() ? getChunk().type(index()) : Material.AIR;
    }

    @Override
    public int getTypeId() {
        return getType().getId();
    }

    @Override
    public byte getData() {
        return inside() ? getChunk().data(index()) : 0;
    }

    @Override
    public void setType(Material type) {
        // No physics run here, unlike Bukkit's setType, which applies physics by default.
        if (inside()) getChunk().set(index(), type, (byte) 0);
    }

    @Override
    public void setData(byte data) {
        if (inside()) getChunk().set(index(), getType(), data);
    }

    @Override
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        Material m = Material.getMaterial(type);
        if (m == null || !inside()) return false;
        // applyPhysics is ignored, so neighbours are never updated, whereas Bukkit applies physics
        // when it is true.
        getChunk().set(index(), m, data);
        return true;
    }

    @Override
    public Block getRelative(int modX, int modY, int modZ) {
        return new SBlock(world, x + modX, y + modY, z + modZ);
    }

    @Override
    public Block getRelative(BlockFace face) {
        return getRelative(face, 1);
    }

    @Override
    public Block getRelative(BlockFace face, int distance) {
        return getRelative(face.getModX() * distance, face.getModY() * distance, face.getModZ() * distance);
    }

    @Override
    public BlockState getState() {
        return SBlockState.of(this);
    }

    @Override
    public boolean isEmpty() {
        return getType() == Material.AIR;
    }

    @Override
    public boolean isLiquid() {
        Material m = getType();
        return m == Material.WATER || m == Material.STATIONARY_WATER || m == Material.LAVA || m == Material.STATIONARY_LAVA;
    }

    /** Tile data of this block (chest inventory, sign lines, spawner type), or null. */
    Object tile() {
        return getChunk().tiles.get(index());
    }

    void tile(Object value) {
        getChunk().tiles.put(index(), value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SBlock b && b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override
    public int hashCode() {
        return (y << 24) ^ (x * 31 + z);
    }

    @Override
    public String toString() {
        return "Block{" + world.getName() + " " + x + " " + y + " " + z + " " + getType() + "}";
    }
}
