// Replaces galacticlib's ISpawnerHandler: spawner items and the spawner type at a block.
package org.syronex.galacticlib.handler;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

public interface ISpawnerHandler {
    ItemStack getSpawnerItem(int amount, EntityType type);

    /** A custom spawner id, or null for a vanilla spawner. */
    String getSpawnerTypeFromLocation(Location location);

    EntityType getEntityTypeFromLocation(Location location);
}
