// Stand-in for Bukkit's org.bukkit.event.player.PlayerChangedWorldEvent (host API).
package org.bukkit.event.player;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerChangedWorldEvent extends PlayerEvent {
    /**
     * from is discarded; Bukkit returns it from getFrom.
     */
    public PlayerChangedWorldEvent(Player player, World from) {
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
