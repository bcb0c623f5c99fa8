/*
 * Lets a player pick an island schematic from icons sorted by each schematic's order value. With
 * create set, a click queues a new island under the chosen name in IslandCreateTask after checking
 * the name and the schematic's permission. Otherwise the click asks GridEngine to generate the
 * island for the player at once. In that second mode open starts a timer that reopens the GUI
 * every 10 ticks whenever the player has closed it. The timer stops once the click handler sets
 * selected or the player goes offline.
 */
package org.syronex.galacticskyblock.gui;

import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.InventoryUtil;

import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;
import org.syronex.galacticlib.gui.types.RefreshGui;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.wrapper.SchematicSettingsWrapper;
import org.syronex.galacticskyblock.handler.SchematicHandler;
import org.syronex.galacticskyblock.task.IslandCreateTask;

public class SchematicGui extends RefreshGui {

    // -------------------------------------------- //
    // FIELDS
    // -------------------------------------------- //

    private final List<SchematicHandler> schematicHandlers;
    private final String islandName;
    private final boolean create;
    /**
     * Set by any click on a schematic icon; the reopen timer reads it to know when to stop.
     */
    private boolean selected = false;
    /**
     * Holds the single reopen timer; once set, reopening from the timer does not start another.
     */
    private BukkitTask bukkitTask;

    // -------------------------------------------- //
    // CONSTRUCTOR
    // -------------------------------------------- //

    public SchematicGui(Player player, String islandName, List<SchematicHandler> schematicList, boolean create) {
        super(player, InventoryConf.get().panelGui);
        // false == generate the island through the GridEngine
        // true == create island
        this.create = create;
        this.islandName = islandName;
        //Sort the schematic by Order
        schematicList.sort(Comparator.comparingInt(sc -> sc.getSchematicSettingsWrapper().getOrder()));
        this.schematicHandlers = schematicList;
    }

    // -------------------------------------------- //
    // IMPLEMENTATION
    // -------------------------------------------- //

    @Override
    public long getRefreshTicks() {return 0;}

    @Override
    public void refresh() {
        this.schematicHandlers.forEach(schematic -> {

            SchematicSettingsWrapper schematicSettings = schematic.getSchematicSettingsWrapper();
            ItemStack itemStack = new ItemStack(schematicSettings.getIconType(), 1, schematicSettings.getIconDurability());
            int firstEmpty = this.inventory.firstEmpty();
            // When the inventory is full, firstEmpty is -1 and this schematic gets no icon; later
            // ones are skipped the same way.
            if (firstEmpty == -1) return;

            InventoryUtil.setDisplayName(itemStack, schematicSettings.getName());
            InventoryUtil.setLore(itemStack, schematicSettings.getDescription());
            this.inventory.setItem(firstEmpty, itemStack);

            this.setClickable(firstEmpty, event -> {

                // Set before any check, so even a rejected click counts as a selection.
                this.selected = true;

                if (this.create) {

                    // The name is checked again at click time because it may have been taken, or
                    // queued for creation, since the GUI opened.
                    if (IslandColl.get().isNameTaken(islandName) || IslandCreateTask.get().isNameTaken(islandName)) {
                        player.closeInventory();
                        MixinMessage.get().msgOne(player, LangConf.get().msgCreatingNameTaken);
                        return;
                    }

                    // Without permission the inventory stays open so another schematic can be
                    // chosen.
                    if (!schematicSettings.hasPermission(player)) {
                        MixinMessage.get().msgOne(player, LangConf.get().msgCreateNoPermission);
                        return;
                    }

                    // The position is read before the storage is added, and that number is what
                    // the creating message shows.
                    int position = IslandCreateTask.get().getNextPosition();
                    IslandCreateTask.get().addIslandStorage(new IslandCreateTask.IslandStorage(islandName, player.getUniqueId(), schematic));
                    MixinMessage.get().msgOne(player, LangConf.get().msgCreatingIsland, NumberUtil.format(position));

                } else GridEngine.get().generateIsland(schematic, player);

                // Both modes close the inventory once the click has gone through.
                player.closeInventory();

            });
        });
    }

    @Override
    public void open() {
        super.open();
        // reopen the gui until a schematic has been selected
        if (this.bukkitTask == null && !this.create) {
            // Only the generate mode loops, and at most one timer is scheduled per GUI because the
            // recursive open below finds bukkitTask already set. The timer first runs after 10
            // ticks and then every 10 ticks.
            this.bukkitTask = Bukkit.getScheduler().runTaskTimer(GalacticSkyBlock.get(), () -> {
                // A selection, or the player leaving, ends the loop.
                if (this.selected || !this.player.isOnline()) {
                    bukkitTask.cancel();
                    return;
                }
                // If this GUI is still the top inventory nothing is done; otherwise it is opened
                // again.
                if (this.player.getOpenInventory().getTopInventory().equals(this.inventory)) return;
                this.open();
            }, 10L, 10L);
        }
    }
}
