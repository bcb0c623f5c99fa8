/*
 * Roster screens are built fresh on every open: the public getters start at page 0, and the
 * private builder draws the border, places one head per roster entry in the inner slots, and adds
 * previous and next buttons whose click actions call the builder again for the neighbouring page.
 * The staff flag travels through every page, so the kick action stays the same kind. Heads follow
 * the iteration order of the island's roster map.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.chestgui.ChestGui;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.syronex.galacticlib.item.ItemStackWrapper;
import org.syronex.galacticlib.item.SkullWrapper;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.gui.ActionRosterKick;
import org.syronex.galacticskyblock.gui.ActionRosterKickStaff;
import org.syronex.galacticskyblock.object.Rel;

/**
 * Builds the roster GUIs: one head per roster entry inside a glass border, paged. A click on a
 * head removes the entry, through ActionRosterKick or, in the staff view, ActionRosterKickStaff.
 */
public class EngineRoster extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final EngineRoster i = new EngineRoster();

    public static EngineRoster get() {
        return i;
    }

    // Six rows; the outer ring of slots is the border.
    private static final int SIZE = 54;

    // -------------------------------------------- //
    // GUI
    // -------------------------------------------- //

    public Inventory getRosterGui(Island island, Player player) {
        return this.getRosterGui(island, player, 0, false);
    }

    public Inventory getStaffRosterGui(Island island, Player player) {
        return this.getRosterGui(island, player, 0, true);
    }

    /**
     * Null for a system island, which has no roster.
     */
    private Inventory getRosterGui(Island island, Player player, int page, boolean staff) {
        // Checked before anything is built, so a system island yields null without creating an
        // inventory.
        if (!island.isNormal()) return null;
        Conf conf = Conf.get();
        Inventory inventory = Bukkit.createInventory(null, SIZE, Txt.parse(conf.islandRosterGuiTitle));
        ChestGui gui = ChestGui.getCreative(inventory);

        List<Integer> slots = new ArrayList<>();
        // One glass item is reused for every border slot; its colour comes from the configured
        // data value.
        ItemStack glass = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) conf.islandRosterGuiStainedGlassBorderColorId);
        for (int slot = 0; slot < SIZE; slot++) {
            // With 9 columns, slot 13 is row 1, column 4 and so becomes a content slot; rows 0 and
            // 5 and columns 0 and 8 form the border, leaving 28 content slots in ascending order.
            int row = slot / 9, column = slot % 9;
            if (row == 0 || row == SIZE / 9 - 1 || column == 0 || column == 8) inventory.setItem(slot, glass);
            else slots.add(slot);
        }

        APlayer viewer = APlayer.get(player);
        // The same kicks text goes on every head: either the unlimited placeholder or the island's
        // remaining count.
        String kicks = conf.unlimitedRosterKicks ? conf.islandRosterGuiLoreUnlimitedKicksPlaceholderRet : String.valueOf(island.getRosterKicksLeft());
        List<Map.Entry<UUID, Rel>> entries = new ArrayList<>(island.getRoster().entrySet());
        // Each page shows up to 28 entries, so page 2 starts at index 56 and stops at the end of
        // the list or after 28 heads.
        int first = page * slots.size();
        for (int index = first; index < entries.size() && index - first < slots.size(); index++) {
            Map.Entry<UUID, Rel> entry = entries.get(index);
            APlayer aPlayer = APlayer.get(entry.getKey());
            String nameEntry = island.isIslandMember(entry.getKey()) ? conf.islandRosterGuiMemberNameEntry : conf.islandRosterGuiNotMemberNameEntry;

            // Damage value 3 makes the skull a player head, so setOwner can show the entry's skin.
            ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
            SkullMeta meta = (SkullMeta) head.getItemMeta();
            meta.setOwner(aPlayer.getName());
            meta.setDisplayName(TxtUtil.parseAndReplace(nameEntry, "%playerDesc%", aPlayer.describeTo(viewer, true)));
            meta.setLore(TxtUtil.parseAndReplace(conf.islandRosterGuiLore, "%rel%", entry.getValue().getName(), "%kicks%", kicks));
            head.setItemMeta(meta);

            int slot = slots.get(index - first);
            inventory.setItem(slot, head);
            // The action is bound to this slot only, and the staff variant is given the island as
            // well as the player.
            gui.setAction(slot, staff ? new ActionRosterKickStaff(aPlayer, island) : new ActionRosterKick(aPlayer));
        }

        if (page > 0) {
            this.setPageButton(gui, inventory, island, player, page - 1, staff, conf.islandRosterGuiPreviousPageSlot, conf.islandRosterGuiPreviousPageName, conf.islandRosterGuiPreviousPageButtonTexture);
        }
        // A next button appears only when entries remain past this page; for example, 30 entries
        // on page 0 give one, since 0 + 28 < 30.
        if (first + slots.size() < entries.size()) {
            this.setPageButton(gui, inventory, island, player, page + 1, staff, conf.islandRosterGuiNextPageSlot, conf.islandRosterGuiNextPageName, conf.islandRosterGuiNextPageButtonTexture);
        }
        return inventory;
    }

    private void setPageButton(ChestGui gui, Inventory inventory, Island island, Player player, int page, boolean staff, int slot, String name, String texture) {
        ItemStackWrapper button = new ItemStackWrapper(Material.SKULL_ITEM, 1, (short) 3, name);
        SkullWrapper skull = new SkullWrapper();
        skull.setTexture(texture);
        button.setSkull(skull);
        inventory.setItem(slot, button.toItemStack());
        // Clicking opens a new inventory for the target page, built from the island's roster at
        // click time, so changes since the last page are shown.
        gui.setAction(slot, event -> {
            player.openInventory(this.getRosterGui(island, player, page, staff));
            return true;
        });
    }

}
