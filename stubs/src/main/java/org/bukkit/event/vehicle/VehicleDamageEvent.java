// Stand-in for Bukkit's org.bukkit.event.vehicle.VehicleDamageEvent (host API).
package org.bukkit.event.vehicle;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Vehicle;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * The damage amount is dropped in this stub, unlike Bukkit, which keeps it for getDamage and
 * setDamage.
 */
public class VehicleDamageEvent extends VehicleEvent implements Cancellable {
    private final Entity attacker;

    public VehicleDamageEvent(Vehicle vehicle, Entity attacker, double damage) {
        super(vehicle);
        this.attacker = attacker;
    }

    public Entity getAttacker() {
        return attacker;
    }

    private static final HandlerList handlers = new HandlerList();

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
