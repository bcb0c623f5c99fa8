// Stand-in for Bukkit's org.bukkit.event.player.PlayerPickupItemEvent (host API).
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * The remaining count is dropped in this stub, unlike Bukkit, which returns it from getRemaining.
 */
public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {
    private final Item item;

    public PlayerPickupItemEvent(Player player, Item item, int remaining) {
        super(player);
        this.item = item;
    }

    public Item getItem() {
        return item;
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
