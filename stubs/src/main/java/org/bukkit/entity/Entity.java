// Stand-in for Bukkit's org.bukkit.entity.Entity (host API): only the members the plug-in and the stand-ins call.
package org.bukkit.entity;

import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable {
    UUID getUniqueId();
    EntityType getType();
    World getWorld();
    Location getLocation();
    void setVelocity(Vector velocity);
    boolean teleport(Location location);
    boolean teleport(Location location, TeleportCause cause);
    int getFireTicks();
    void setFireTicks(int ticks);
    void remove();
    boolean isDead();
    Entity getPassenger();
    boolean eject();
    Entity getVehicle();
    boolean isInsideVehicle();
    boolean leaveVehicle();
}
