// Stand-in for Bukkit's org.bukkit.event.player.PlayerFishEvent (host API).
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Fish;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerFishEvent extends PlayerEvent implements Cancellable {
    private final Entity entity;
    private final Fish hookEntity;

    /**
     * state is discarded; Bukkit returns it from getState.
     */
    public PlayerFishEvent(Player player, Entity entity, Fish hookEntity, State state) {
        super(player);
        this.entity = entity;
        this.hookEntity = hookEntity;
    }

    public Entity getCaught() {
        return entity;
    }

    public Fish getHook() {
        return hookEntity;
    }

    public enum State {
        FISHING, CAUGHT_FISH, CAUGHT_ENTITY, IN_GROUND, FAILED_ATTEMPT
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
