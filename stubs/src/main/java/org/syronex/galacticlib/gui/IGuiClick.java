// Replaces galacticlib's IGuiClick: the handler of a click on one GUI slot.
package org.syronex.galacticlib.gui;

import org.bukkit.event.inventory.InventoryClickEvent;

@FunctionalInterface
public interface IGuiClick {
    void onClick(InventoryClickEvent event);
}
