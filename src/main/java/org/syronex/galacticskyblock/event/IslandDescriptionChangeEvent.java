/*
 * Event reporting a change of island description, with the player, the island and the old and new
 * text. It extends Event directly rather than IslandEvent, so it keeps its own island field.
 * Nothing reassigns the fields after construction, since no setters exist.
 */
package org.syronex.galacticskyblock.event;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;

public class IslandDescriptionChangeEvent extends Event {

    /**
     * Static so that getHandlers and getHandlerList return the same list, as Bukkit requires.
     */
    private static final HandlerList handlers = new HandlerList();
    private Player player;
    private Island island;
    private String oldDesc;
    private String newDesc;

    public IslandDescriptionChangeEvent(Player player, Island island, String oldDesc, String newDesc) {
        this.player = player;
        this.island = island;
        this.oldDesc = oldDesc;
        this.newDesc = newDesc;
    }

    public Player getPlayer() {
        return player;
    }

    public Island getIsland() {
        return island;
    }

    public String getOldDesc() {
        return oldDesc;
    }

    public String getNewDesc() {
        return newDesc;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

}
