// Stand-in for Bukkit's org.bukkit.event.player.PlayerDropItemEvent (host API).
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {

    /**
     * drop is discarded; Bukkit returns it from getItemDrop.
     */
    public PlayerDropItemEvent(Player player, Item drop) {
        super(player);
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
