// Stand-in for Bukkit's org.bukkit.event.player.PlayerQuitEvent (host API).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/**
 * The quit message passed in is dropped in this stub, unlike Bukkit, which keeps it for
 * getQuitMessage and setQuitMessage.
 */
public class PlayerQuitEvent extends PlayerEvent {

    public PlayerQuitEvent(Player player, String quitMessage) {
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
