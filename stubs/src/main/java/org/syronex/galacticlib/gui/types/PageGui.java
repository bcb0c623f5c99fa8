// Replaces galacticlib's PageGui: a RefreshGui that shows a list page by page in the design's empty cells.
package org.syronex.galacticlib.gui.types;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.configuration.Clickable;
import org.syronex.galacticlib.gui.configuration.GuiDesign;

/**
 * The content cells are the cells still empty after the design and the buttons are placed. Buttons
 * with action PREVIOUS_PAGE / NEXT_PAGE turn the page; CURRENT_PAGE shows the page as {page}.
 */
public abstract class PageGui<T> extends RefreshGui implements IClickableGui {
    private List<Integer> contentSlots;
    private int page;

    public PageGui(Player player, GuiDesign design) {
        super(player, design);
    }

    public abstract List<T> getCompleteList();

    @Override
    public abstract List<Clickable> getClickables();

    /** The item for an entry, index being its position in the complete list. */
    public abstract ItemStack getItemStack(int index, T entry);

    @Override
    public void loadClicks() {
        for (Clickable clickable : getClickablesFiltered(inventory)) {
            int slot = clickable.getSlot();
            inventory.setItem(slot, clickable.getDisplayItem().toItemStack("{page}", String.valueOf(page + 1)));
            switch (clickable.getAction()) {
                case "PREVIOUS_PAGE" -> setClickable(slot, event -> turnTo(page - 1));
                case "NEXT_PAGE" -> setClickable(slot, event -> turnTo(page + 1));
                default -> {}
            }
        }
    }

    private void turnTo(int newPage) {
        int perPage = contentSlots.size();
        if (newPage < 0 || perPage == 0 || newPage * perPage >= getCompleteList().size()) return;
        page = newPage;
        refresh();
    }

    @Override
    public void refresh() {
        if (contentSlots == null) {
            contentSlots = new ArrayList<>();
            for (int slot = 0; slot < inventory.getSize(); slot++) {
                ItemStack item = inventory.getItem(slot);
                if (item == null || item.getType() == Material.AIR) contentSlots.add(slot);
            }
        }
        for (int slot : contentSlots) {
            inventory.setItem(slot, null);
            clearClickable(slot);
        }
        List<T> list = getCompleteList();
        int perPage = contentSlots.size();
        for (int i = page * perPage; i < Math.min(list.size(), (page + 1) * perPage); i++) {
            ItemStack item = getItemStack(i, list.get(i));
            int slot = inventory.firstEmpty();
            if (slot == -1) break;
            inventory.setItem(slot, item);
        }
        for (Clickable clickable : getClickablesFiltered(inventory)) {
            if (clickable.getAction().equals("CURRENT_PAGE")) {
                inventory.setItem(clickable.getSlot(), clickable.getDisplayItem().toItemStack("{page}", String.valueOf(page + 1)));
            }
        }
    }
}
