// Replaces MassiveCore's PSBuilder: builds a PS from a world and coordinates.
package com.massivecraft.massivecore.ps;

import org.bukkit.World;

public class PSBuilder {
    private String world;
    private Double locationX, locationY, locationZ;

    public PSBuilder world(World world) {
        this.world = world == null ? null : world.getName();
        return this;
    }

    public PSBuilder locationX(double x) {
        this.locationX = x;
        return this;
    }

    public PSBuilder locationY(double y) {
        this.locationY = y;
        return this;
    }

    public PSBuilder locationZ(double z) {
        this.locationZ = z;
        return this;
    }

    public PS build() {
        return new PS(world, locationX, locationY, locationZ, null, null);
    }
}
