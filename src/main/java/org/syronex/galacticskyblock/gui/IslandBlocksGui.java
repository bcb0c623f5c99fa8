/*
 * Island statistics GUI, built from the configured spawners layout, that fills placeholders on its
 * items every refresh. For each item that has lore, tokens of the form %NAME% in the display name
 * and lore are swapped for the island's stored count for each configured block material and
 * spawner entity type. Lore lines also get island name, leader, warning count, time since the last
 * value update, bank balance and island value, and colour codes are then translated.
 */
package org.syronex.galacticskyblock.gui;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.syronex.galacticlib.gui.types.RefreshGui;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.entity.BlockValueConf;
import org.syronex.galacticskyblock.entity.DataConf;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.wrapper.StrikeWrapper;

public class IslandBlocksGui extends RefreshGui {

    private final Island island;

    public IslandBlocksGui(Player player, Island island) {
        super(player, InventoryConf.get().spawnersGui);

        this.island = island;
    }

    @Override
    public long getRefreshTicks() {
        // 100 ticks, about five seconds at the standard 20 ticks per second.
        return 100L;
    }

    @Override
    public void refresh() {
        // Fetched once per refresh and used only for its size as the warning count.
        List<StrikeWrapper> strikeWrappers = island.getIslandStrikes();

        // Iterate through the items in the inventory
        for (ItemStack item : inventory.getContents()) {
            if (item == null || item.getType() == Material.AIR) {
                continue; // Skip empty slots
            }

            // Check if the item has an ItemMeta with Lore
            ItemMeta meta = item.getItemMeta();
            if (meta == null || meta.getLore() == null) {
                continue; // Skip items without Lore
            }

            // Create a new lore list and update the placeholders
            List<String> newLore = new ArrayList<>();
            String name = meta.getDisplayName(); // Copy the original name

            // Replace placeholders in the item's display name
            for (Material material : BlockValueConf.get().blockValues.keySet()) {
                if (island.getBlockValues().get(material) == null) {
                    // replaceAll treats the pattern as a regex. A token such as %DIAMOND_BLOCK%
                    // becomes "0" when the island has no entry, otherwise the value formatted by
                    // the default locale's NumberFormat, e.g. 1234 as "1,234" in an English
                    // locale.
                    name = name.replaceAll("%" + material.name() + "%", "0");
                } else {
                    name = name.replaceAll("%" + material.name() + "%", NumberFormat.getInstance().format(island.getBlockValues().get(material)));
                }
            }
            for (EntityType type : BlockValueConf.get().spawnerTypeValues.keySet()) {
                if (island.getSpawnerValues().get(type) == null) {
                    name = name.replaceAll("%" + type.name() + "%", "0");
                } else {
                    name = name.replaceAll("%" + type.name() + "%", NumberFormat.getInstance().format(island.getSpawnerValues().get(type)));
                }
            }
            meta.setDisplayName(name); // Set the updated display name

            // Replace placeholders in each line of the Lore
            for (String line : meta.getLore()) {
                for (Material material : BlockValueConf.get().blockValues.keySet()) {
                    if (island.getBlockValues().get(material) == null) {
                        line = line.replaceAll("%" + material.name() + "%", "0");
                    } else {
                        line = line.replaceAll("%" + material.name() + "%", NumberFormat.getInstance().format(island.getBlockValues().get(material)));
                    }
                }
                for (EntityType type : BlockValueConf.get().spawnerTypeValues.keySet()) {
                    if (island.getSpawnerValues().get(type) == null) {
                        line = line.replaceAll("%" + type.name() + "%", "0");
                    } else {
                        line = line.replaceAll("%" + type.name() + "%", NumberFormat.getInstance().format(island.getSpawnerValues().get(type)));
                    }
                }

                // Add other replacement logic for island statistics or other variables
                newLore.add(color(line.replace("{island_name}", island.getName())
                        .replace("{island_leader}", island.getLeader().getName())
                        .replace("{island_warnings}", NumberUtil.format(strikeWrappers.size()))
                        .replace("{island_lastupdated}", LibUtil.getTimeDescription(System.currentTimeMillis() - DataConf.get().lastIslandValueUpdateMs))
                        .replace("{island_balance}", NumberUtil.format(island.getBankMoneyValue()))
                        .replace("{island_value}", NumberUtil.format(island.getIslandValue() == null ? 0L : island.getIslandValue())))
                );
            }
            meta.setLore(newLore); // Set the updated Lore

            item.setItemMeta(meta); // Apply the changes to the item's meta
        }
    }


    /**
     * Turns '&' colour codes into Minecraft section-sign codes.
     */
    public static String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
