// Replaces galacticlib's GuiDesign: a GUI title and rows of characters mapped to items.
package org.syronex.galacticlib.gui.configuration;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.item.ItemStackWrapper;
import org.syronex.galacticlib.util.TxtUtil;

public class GuiDesign {
    private String title;
    private Map<Character, ItemStackWrapper> items;
    private List<String> rows;

    public GuiDesign(String title, Map<Character, ItemStackWrapper> items, List<String> rows) {
        this.title = title;
        this.items = items;
        this.rows = rows;
    }

    /** The coloured title, cut to the 32 characters an inventory title may have. */
    public String getTitle() {
        String parsed = TxtUtil.parse(title);
        return parsed.length() > 32 ? parsed.substring(0, 32) : parsed;
    }

    public int getSize() {
        return rows.size() * 9;
    }

    /**
     * Places the design's items (cell at row r, column c goes to slot r*9+c) with the pairs replaced.
     * Characters missing from the map and AIR items are empty cells and are left untouched.
     */
    public void updateGuiDisplay(Inventory inventory, String... pairs) {
        for (int r = 0; r < rows.size(); r++) {
            String row = rows.get(r);
            for (int c = 0; c < Math.min(9, row.length()); c++) {
                ItemStackWrapper item = items.get(row.charAt(c));
                if (item == null) continue;
                ItemStack stack = item.toItemStack(pairs);
                if (stack.getType() == Material.AIR) continue;
                inventory.setItem(r * 9 + c, stack);
            }
        }
    }
}
