package org.syronex.galacticskyblock.event.base;

import org.bukkit.event.Event;
import org.syronex.galacticskyblock.entity.Island;

/**
 * Base for events about one island. Each subclass keeps its own handler list.
 */
public abstract class IslandEvent extends Event {

    private final Island island;

    public IslandEvent(Island island) {
        this.island = island;
    }

    public Island getIsland() {
        return island;
    }
}
