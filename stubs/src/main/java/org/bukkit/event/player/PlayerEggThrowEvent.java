// Stand-in for Bukkit's org.bukkit.event.player.PlayerEggThrowEvent (host API).
package org.bukkit.event.player;

import org.bukkit.entity.Egg;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerEggThrowEvent extends PlayerEvent {
    private boolean hatching;

    /**
     * Only hatching is kept, with no isHatching getter as Bukkit has.
     */
    public PlayerEggThrowEvent(Player player, Egg egg, boolean hatching, byte numHatches, EntityType hatchingType) {
        super(player);
        this.hatching = hatching;
    }

    public void setHatching(boolean hatching) {
        this.hatching = hatching;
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
