/*
 * Singleton store of Island entities, keyed by a "world;x;z" string built from each island's
 * center, plus a none island with id "None" that lookups return instead of null. A block position
 * is first snapped by getNearestIslandPosition to the nearest grid point, a multiple of Conf
 * islandDistance on X and Z. getIslandAtCenterLocation then finds the island whose center block
 * matches that point, first from an in-memory cache and otherwise by scanning every island. Owner
 * lookups go through APlayer and accept only an island owned by the given UUID.
 */
package org.syronex.galacticskyblock.coll;

import com.massivecraft.massivecore.store.Coll;
import com.massivecraft.massivecore.util.MUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.wrapper.IslandPositionWrapper;

public class IslandColl extends Coll<Island> {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //
    private static final IslandColl i = new IslandColl();

    public static IslandColl get() {
        return i;
    }

    /**
     * Maps a snapped grid point to the island found there. It is filled only when a scan finds a
     * match and is not cleared here, so an entry is checked for detachment before it is reused.
     */
    private final Map<IslandPositionWrapper, Island> islandLocationCache = new HashMap<>();

    private IslandColl() {
        super("galacticskyblock_islands");
        this.setCreative(true);
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (!active) return;
        // Calling getNone on activation makes sure the none island exists once the store is live.
        this.getNone();
    }

    @Override
    public String fixId(Object oid) {
        // A null key gives a null id.
        if (Objects.isNull(oid)) return null;
        if (oid instanceof Island) {

            Island island = (Island) oid;

            Location center = island.getCenter();
            if (center == null) return null;

            // The id is built from the center block and ignores height: a center at block 800, 64,
            // -400 in world "world" gives "world;800;-400".
            return center.getWorld().getName() + ";" + center.getBlockX() + ";" + center.getBlockZ();

        } else if (oid instanceof String) {

            return (String) oid;

        } else if (oid instanceof IslandPositionWrapper) {

            IslandPositionWrapper islandPositionWrapper = (IslandPositionWrapper) oid;

            // Uses the same format as the Island branch, so a wrapper for a grid point and the
            // island centered there produce the same id.
            return islandPositionWrapper.getWorld().getName() + ";" + islandPositionWrapper.getX() + ";" + islandPositionWrapper.getZ();

        } else {

            return null;

        }
    }

    // -------------------------------------------- //
    // NONE
    // -------------------------------------------- //

    private final String idNone = "None";

    public String getIdNone() {
        return idNone;
    }

    public Island getNone() {
        // The false argument looks the id up without creating it. The name and description below
        // are therefore set only when the entry is first made.
        Island island = this.get(this.getIdNone(), false);

        if (island != null) return island;

        island = this.create(this.getIdNone());
        island.setName(Conf.get().noneIslandName);
        island.setDescription(Conf.get().noneIslandDescription);
        return island;
    }

    // -------------------------------------------- //
    // METHODS
    // -------------------------------------------- //

    public Island getIsland(World world, int x, int z) {
        IslandPositionWrapper islandPositionWrapper = this.getNearestIslandPosition(world, x, z);
        return this.getIslandAtCenterLocation(islandPositionWrapper);
    }

    public Island getIsland(Location location) {
        IslandPositionWrapper islandPositionWrapper = this.getNearestIslandPosition(location.getWorld(), location.getBlockX(), location.getBlockZ());
        return this.getIslandAtCenterLocation(islandPositionWrapper);
    }

    public Island getIsland(UUID ownerUUID) {
        if (Objects.isNull(ownerUUID)) return this.getNone();

        APlayer aPlayer = APlayer.get(ownerUUID);
        Island island = aPlayer.getIsland();

        // A player who belongs to an island but does not own it gets the none island here.
        return island.isNone() || !island.getOwnerUUID().equals(ownerUUID) ? this.getNone() : island;

    }

    private Island getIslandAtCenterLocation(IslandPositionWrapper islandPositionWrapper) {

        Island island = this.islandLocationCache.getOrDefault(islandPositionWrapper, null);
        // A cached island is reused only while it is still attached and is not the none island.
        // Otherwise the lookup falls through to a full scan.
        if (island != null && !island.detached() && !island.isNone()) return island;

        island = this.getAll()
                .stream()
                .filter(islandAll -> {

                    Location center = islandAll.getCenter();
                    if (center == null) return false;

                    // The match uses block X, block Z and world only; the height of the center
                    // plays no part.
                    return MUtil.equals(
                            center.getBlockX(),
                            islandPositionWrapper.getX(),
                            center.getBlockZ(),
                            islandPositionWrapper.getZ(),
                            center.getWorld(),
                            islandPositionWrapper.getWorld()
                    );
                })
                .findAny()
                .orElse(null);


        if (island != null) {
            // Only hits are cached, so a grid point with no island is scanned again on every call.
            this.islandLocationCache.put(islandPositionWrapper, island);
            return island;
        }

        return this.getNone();
    }

    public IslandPositionWrapper getNearestIslandPosition(World world, int x, int z) {
        // Rounds to the nearest multiple of islandDistance. With a distance of 400, x = 650 gives
        // 1.625, which rounds to 2, so 800. x = 200 gives 0.5, which Math.round takes up to 1, so
        // 400. x = -200 gives -0.5, which rounds to 0.
        int nearestX = (int) (Math.round((double) x / Conf.get().islandDistance) * Conf.get().islandDistance);
        int nearestZ = (int) (Math.round((double) z / Conf.get().islandDistance) * Conf.get().islandDistance);

        return new IslandPositionWrapper(world, nearestX, nearestZ);
    }

}
