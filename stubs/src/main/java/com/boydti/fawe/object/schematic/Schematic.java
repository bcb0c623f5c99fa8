// Stand-in for FastAsyncWorldEdit's com.boydti.fawe.object.schematic.Schematic: a loaded schematic pasted block by block at once.
package com.boydti.fawe.object.schematic;

import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.World;

public class Schematic implements Clipboard {

    private final int width, height, length;
    private final byte[] blocks, data;
    private final Vector origin, offset;

    public Schematic(int width, int height, int length, byte[] blocks, byte[] data,
                     int originX, int originY, int originZ, int offsetX, int offsetY, int offsetZ) {
        this.width = width;
        this.height = height;
        this.length = length;
        this.blocks = blocks;
        this.data = data;
        this.origin = new Vector(originX - offsetX, originY - offsetY, originZ - offsetZ);
        this.offset = new Vector(offsetX, offsetY, offsetZ);
    }

    public Clipboard getClipboard() {
        return this;
    }

    @Override
    public Region getRegion() {
        throw new UnsupportedOperationException("stand-in: regions are not modelled");
    }

    @Override
    public Vector getOrigin() {
        return origin;
    }

    // Writes every block, air included, at to + WEOffset + (x, y, z).
    @SuppressWarnings("deprecation")
    public EditSession paste(World world, Vector to) {
        org.bukkit.World target = ((BukkitWorld) world).getWorld();
        int baseX = to.getBlockX() + offset.getBlockX(), baseY = to.getBlockY() + offset.getBlockY(), baseZ = to.getBlockZ() + offset.getBlockZ();
        for (int y = 0; y < height; y++) {
            for (int z = 0; z < length; z++) {
                for (int x = 0; x < width; x++) {
                    int index = (y * length + z) * width + x;
                    target.getBlockAt(baseX + x, baseY + y, baseZ + z).setTypeIdAndData(blocks[index] & 0xFF, data[index], false);
                }
            }
        }
        return new EditSession();
    }
}
