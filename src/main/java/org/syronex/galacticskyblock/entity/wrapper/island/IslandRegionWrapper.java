/*
 * Holds an island's position and size on the grid: its center, the protected square around it,
 * grid minimums and the spacing between islands. The center is stored as a MassiveCore PS and
 * turned into a Bukkit Location lazily by getCenter. Protected minimums are stored, while the
 * maximums are computed from the center on each call, so both sides depend on the center being
 * set.
 */
package org.syronex.galacticskyblock.entity.wrapper.island;

import com.massivecraft.massivecore.ps.PS;

import org.bukkit.Location;

public class IslandRegionWrapper {
    private int minProtectedX;
    private int minProtectedZ;

    /**
     * Grid minimums kept apart from the protected minimums; nothing here derives one from the
     * other.
     */
    private int minX;
    private int minZ;

    // Full side length of the protected region
    private int protectionRange;

    private int islandDistance;

    // Island center
    private PS centerLoc;
    private transient Location centerLocation;

    public int getMinProtectedX() {
        return this.minProtectedX;
    }

    public void setMinProtectedX(int value) {
        this.minProtectedX = value;
    }

    /**
     * With center X 100 and range 51 this gives 100 + 25 = 125, since integer division drops the
     * odd block. Needs a center, because getCenter returns null without one.
     */
    public int getMaxProtectedX() {
        return this.getCenter().getBlockX() + this.getProtectionRange() / 2;
    }

    public int getMinProtectedZ() {
        return this.minProtectedZ;
    }

    public void setMinProtectedZ(int value) {
        this.minProtectedZ = value;
    }

    public int getMaxProtectedZ() {
        return this.getCenter().getBlockZ() + this.getProtectionRange() / 2;
    }

    public int getMinX() {
        return this.minX;
    }

    public void setMinX(int minX) {
        this.minX = minX;
    }

    public int getMinZ() {
        return this.minZ;
    }

    public void setMinZ(int minZ) {
        this.minZ = minZ;
    }

    public int getProtectionRange() {
        return this.protectionRange;
    }

    /**
     * Recomputes protected minimums from the center, so center X 100 with range 51 gives a minimum
     * of 75, matching a maximum of 125. Without a center only the range is stored, and
     * setCenterLoc does not recompute minimums, so the center has to be set before the range for
     * the two sides to line up.
     */
    public void setProtectionRange(int value) {
        this.protectionRange = value;

        if (this.centerLoc == null) return;

        this.minProtectedX = this.getCenter().getBlockX() - value / 2;
        this.minProtectedZ = this.getCenter().getBlockZ() - value / 2;
    }

    public int getIslandDistance() {
        return this.islandDistance;
    }

    public void setIslandDistance(int value) {
        this.islandDistance = value;
    }

    public Location getCenter() {
        // The Location is built from the PS and cached until the center is set again. It is
        // transient, so it is not saved.
        if (this.centerLocation == null) {
            if (this.centerLoc == null) return null;
            this.centerLocation = this.centerLoc.asBukkitLocation();
        }
        return this.centerLocation;
    }

    /**
     * Clears the cached Location so the next getCenter rebuilds it from the new PS.
     */
    public void setCenterLoc(PS value) {
        this.centerLoc = value;
        this.centerLocation = null;
    }

}
