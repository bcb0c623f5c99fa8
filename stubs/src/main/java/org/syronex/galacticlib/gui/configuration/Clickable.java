// Replaces galacticlib's Clickable: a configured GUI button (slot, item, action name).
package org.syronex.galacticlib.gui.configuration;

import org.syronex.galacticlib.item.ItemStackWrapper;

public class Clickable {
    private int slot;
    private ItemStackWrapper displayItem;
    private String action;

    public Clickable(int slot, ItemStackWrapper displayItem, String action) {
        this.slot = slot;
        this.displayItem = displayItem;
        this.action = action;
    }

    public int getSlot() {
        return slot;
    }

    public ItemStackWrapper getDisplayItem() {
        return displayItem;
    }

    /** The action name; a button without one reads as "NULL". */
    public String getAction() {
        return action == null ? "NULL" : action;
    }
}
