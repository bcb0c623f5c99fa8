/*
 * Marks an island's spot as a world plus block x and z, and supplies equals and hashCode so
 * positions can key hash maps and sets.
 */
package org.syronex.galacticskyblock.entity.wrapper;

import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.Location;
import org.bukkit.World;
import org.syronex.galacticskyblock.entity.Conf;

public class IslandPositionWrapper
{
    private final World world;
    private final int x;
    private final int z;

    public IslandPositionWrapper(World world, int x, int z)
    {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getX() {
        return x;
    }

    public int getZ() {
        return z;
    }

    public Location getLocation(){
        // The y coordinate is read from Conf on each call, so changing islandHeight moves every
        // location produced afterwards.
        return world.getBlockAt(x, Conf.get().islandHeight, z).getLocation();
    }

    @Override
    public boolean equals(Object obj){
        if (!(obj instanceof IslandPositionWrapper)) return false;
        IslandPositionWrapper islandPositionWrapper = (IslandPositionWrapper) obj;
        return MUtil.equals(islandPositionWrapper.getX(), getX(), islandPositionWrapper.getZ(), getZ(),
                islandPositionWrapper.getWorld(), getWorld());
    }

    @Override
    public int hashCode(){
        // Leaves the world out, which still agrees with equals, since equal positions share x and
        // z. For example, x=2, z=5 gives 67, and the same x and z in two worlds share a bucket.
        return (x * 31) + z;
    }
}
