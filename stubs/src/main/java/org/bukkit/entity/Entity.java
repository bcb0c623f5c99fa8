// Stand-in for Bukkit's org.bukkit.entity.Entity (host API): only the members the plug-in and the stand-ins call.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.metadata.Metadatable;
import org.bukkit.util.Vector;

public interface Entity extends Metadatable {
    int getEntityId();
    UUID getUniqueId();
    EntityType getType();
    Server getServer();
    World getWorld();
    Location getLocation();
    Vector getVelocity();
    void setVelocity(Vector velocity);
    boolean isOnGround();
    boolean teleport(Location location);
    boolean teleport(Location location, TeleportCause cause);
    boolean teleport(Entity destination);
    List<Entity> getNearbyEntities(double x, double y, double z);
    int getFireTicks();
    void setFireTicks(int ticks);
    void remove();
    boolean isDead();
    boolean isValid();
    Entity getPassenger();
    boolean setPassenger(Entity passenger);
    boolean eject();
    Entity getVehicle();
    boolean isInsideVehicle();
    boolean leaveVehicle();
    String getCustomName();
    void setCustomName(String name);
}
