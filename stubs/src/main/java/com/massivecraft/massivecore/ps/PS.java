// Replaces MassiveCore's PS: an immutable position (world name, x/y/z, yaw/pitch) stored by gson.
package com.massivecraft.massivecore.ps;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Holds only a world name, exact x/y/z, yaw and pitch. MassiveCore's PS also carries block and
 * chunk coordinates and velocity, which this stub drops.
 */
public final class PS {
    private final String world;
    private final Double locationX, locationY, locationZ;
    private final Float yaw, pitch;

    PS(String world, Double locationX, Double locationY, Double locationZ, Float yaw, Float pitch) {
        this.world = world;
        this.locationX = locationX;
        this.locationY = locationY;
        this.locationZ = locationZ;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public static PS valueOf(Location location) {
        if (location == null) return null;
        return new PS(location.getWorld() == null ? null : location.getWorld().getName(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    public String getWorld() {
        return world;
    }

    public Double getLocationX() {
        return locationX;
    }

    public Double getLocationY() {
        return locationY;
    }

    public Double getLocationZ() {
        return locationZ;
    }

    /** Back to a Location; its world is null when that world is not loaded. */
    public Location asBukkitLocation() {
        return new Location(world == null ? null : Bukkit.getWorld(world), num(locationX), num(locationY), num(locationZ),
                yaw == null ? 0 : yaw, pitch == null ? 0 : pitch);
    }

    private static double num(Double d) {
        return d == null ? 0 : d;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PS ps && java.util.Objects.equals(world, ps.world) && java.util.Objects.equals(locationX, ps.locationX)
                && java.util.Objects.equals(locationY, ps.locationY) && java.util.Objects.equals(locationZ, ps.locationZ);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(world, locationX, locationY, locationZ);
    }
}
