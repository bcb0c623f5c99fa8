// Stand-in for Bukkit's org.bukkit.event.player.PlayerBedEnterEvent (host API).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerBedEnterEvent extends PlayerEvent implements Cancellable {

    /**
     * bed is discarded; Bukkit returns it from getBed.
     */
    public PlayerBedEnterEvent(Player who, Block bed) {
        super(who);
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
