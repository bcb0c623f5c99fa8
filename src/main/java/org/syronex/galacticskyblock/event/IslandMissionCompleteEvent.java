/*
 * Event carrying the island and the mission it completed, both fixed at construction. It extends
 * Event directly, and its static handler list is returned by both accessors so Bukkit can dispatch
 * it to listeners registered for this class.
 */
package org.syronex.galacticskyblock.event;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.Mission;

/*
    This event is called when an island completes a mission.
 */
public class IslandMissionCompleteEvent extends Event {


    private static final HandlerList handlers = new HandlerList();
    private final Island island;
    private final Mission mission;

    public IslandMissionCompleteEvent(Island island, Mission mission) {
        this.island = island;
        this.mission = mission;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public Island getIsland() {
        return island;
    }

    public Mission getMission() {
        return mission;
    }

}
