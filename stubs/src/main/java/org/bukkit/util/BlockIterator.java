// Stand-in for Bukkit's org.bukkit.util.BlockIterator (host API): the blocks along an entity's line of sight, nearest first.
package org.bukkit.util;

import java.util.Iterator;
import java.util.NoSuchElementException;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;

public class BlockIterator implements Iterator<Block> {
    private final World world;
    private final double maxDistance;
    private final int stepX, stepY, stepZ;
    private final double deltaX, deltaY, deltaZ;
    private double nextX, nextY, nextZ;
    private int x, y, z;
    private double travelled;

    public BlockIterator(LivingEntity entity, int maxDistance) {
        Location eye = entity.getEyeLocation();
        Vector dir = eye.getDirection();
        this.world = eye.getWorld();
        this.maxDistance = maxDistance;
        x = eye.getBlockX();
        y = eye.getBlockY();
        z = eye.getBlockZ();
        stepX = (int) Math.signum(dir.getX());
        stepY = (int) Math.signum(dir.getY());
        stepZ = (int) Math.signum(dir.getZ());
        deltaX = stepX == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dir.getX());
        deltaY = stepY == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dir.getY());
        deltaZ = stepZ == 0 ? Double.POSITIVE_INFINITY : Math.abs(1 / dir.getZ());
        nextX = boundary(eye.getX(), x, stepX) * deltaX;
        nextY = boundary(eye.getY(), y, stepY) * deltaY;
        nextZ = boundary(eye.getZ(), z, stepZ) * deltaZ;
    }

    // Distance (in units of the coordinate) from pos to the first block boundary in the step direction.
    private static double boundary(double pos, int block, int step) {
        return step > 0 ? block + 1 - pos : pos - block;
    }

    @Override
    public boolean hasNext() {
        // Bukkit treats a maxDistance of 0 as no limit; here 0 ends the walk as soon as travelled
        // passes 0, after the first block.
        return travelled <= maxDistance;
    }

    @Override
    public Block next() {
        if (!hasNext()) throw new NoSuchElementException();
        Block block = world.getBlockAt(x, y, z);
        if (nextX <= nextY && nextX <= nextZ) {
            travelled = nextX;
            nextX += deltaX;
            x += stepX;
        } else if (nextY <= nextZ) {
            travelled = nextY;
            nextY += deltaY;
            y += stepY;
        } else {
            travelled = nextZ;
            nextZ += deltaZ;
            z += stepZ;
        }
        return block;
    }
}
