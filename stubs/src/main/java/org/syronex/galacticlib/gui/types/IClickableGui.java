// Replaces galacticlib's IClickableGui: a GUI whose buttons come from configured Clickables.
package org.syronex.galacticlib.gui.types;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.inventory.Inventory;
import org.syronex.galacticlib.gui.configuration.Clickable;

public interface IClickableGui {
    List<Clickable> getClickables();

    /** Places the buttons and their handlers; run once, on the first open. */
    void loadClicks();

    /** The clickables whose slot lies inside the inventory. */
    default List<Clickable> getClickablesFiltered(Inventory inventory) {
        return getClickables().stream()
                .filter(c -> c.getSlot() >= 0 && c.getSlot() < inventory.getSize())
                .collect(Collectors.toList());
    }
}
