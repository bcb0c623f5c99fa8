// Stand-in for Bukkit's org.bukkit.event.player.PlayerJoinEvent (host API).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * The join message passed in is dropped in this stub, unlike Bukkit, which keeps it for
 * getJoinMessage and setJoinMessage.
 */
public class PlayerJoinEvent extends PlayerEvent {

    public PlayerJoinEvent(Player player, String joinMessage) {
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
