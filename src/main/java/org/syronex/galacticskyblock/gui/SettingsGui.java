/*
 * Builds an inventory that refreshes itself and shows one configured item per island setting. Each
 * item is marked enabled or disabled, and for players holding the settings permission it works as
 * a toggle. Each refresh rebuilds every item from its configured template and reuses the slot that
 * option got on the first pass. A click flips the island's setting, tells players on the island
 * about PvP changes, logs the change and redraws at once.
 */
package org.syronex.galacticskyblock.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.syronex.galacticlib.gui.types.RefreshGui;
import org.syronex.galacticlib.item.ItemStackWrapper;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.SettingsOption;

public class SettingsGui extends RefreshGui {

    /**
     * Remembers the slot each option was placed in, so later refreshes redraw it in the same place
     * instead of taking the next empty slot.
     */
    private final Map<SettingsOption, Integer> slotMap = new HashMap<>();
    private final Island island;

    public SettingsGui(Player player, Island island) {
        super(player, InventoryConf.get().settingsGui);
        this.island = island;
    }

    @Override
    public long getRefreshTicks() {
        // Interval in ticks between refreshes; at the standard 20 ticks per second, 40 is two
        // seconds.
        return 40L;
    }

    @Override
    public void refresh() {
        APlayer aPlayer = APlayer.get(player);
        Arrays.stream(SettingsOption.values()).forEach(settingsOption -> {
            // Options without a configured display item are skipped and never get a slot.
            ItemStackWrapper itemStackWrapper = Conf.get().settingsDisplayItems.getOrDefault(settingsOption, null);
            if (itemStackWrapper == null) return;

            ItemStack itemStack = itemStackWrapper.toItemStack();
            ItemMeta itemMeta = itemStack.getItemMeta();
            List<String> lore = itemMeta.hasLore() ? itemMeta.getLore() : new ArrayList<>();

            boolean current = island.getSettingOption(settingsOption);
            // The first time an option is drawn it takes the first empty slot; -1 means the
            // inventory is full, so the option is left out.
            int slot = slotMap.getOrDefault(settingsOption, inventory.firstEmpty());
            if (slot == -1) return;

            lore.add(" ");
            lore.add(current ? "&aENABLED" : "&cDISABLED");
            lore.add(" ");
            // The permission is checked here to choose the lore and whether the item is clickable.
            // It is checked again inside the handler because it may change while the menu stays
            // open.
            if (island.hasPerm(aPlayer, IslandPerm.SET_SETTINGS)) {
                lore.add("&eClick to toggle");
                setClickable(slot, event -> {
                    if (!island.hasPerm(aPlayer, IslandPerm.SET_SETTINGS)) return;

                    // The PvP message follows the value captured when the item was drawn: if PvP
                    // was on, players on the island are told it is now off.
                    if (settingsOption == SettingsOption.PVP) {
                        List<Player> players = GridEngine.get().getPlayersOnIsland(island);
                        if (current) {
                            players.stream().map(APlayer::get).forEach(aP -> aP.msg(LangConf.get().msgSettingsPvPDisabled));
                        } else {
                            players.stream().map(APlayer::get).forEach(aP -> aP.msg(LangConf.get().msgSettingsPvPEnabled));
                        }
                    }
                    // Stores the inverse of the captured value, then logs it, e.g. "<name> has
                    // toggled setting PVP to false".
                    island.setSettingsOption(settingsOption, !current);
                    IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), this.player.getName() + " has toggled setting " + settingsOption.name() + " to " + !current));
                    // Redraws right away so the item, and the handler that captures the new value,
                    // replace the old ones.
                    refresh();
                });
            } else {
                lore.add("&cYou do not have permission to");
                lore.add("&ctoggle this setting.");
            }

            itemMeta.setLore(TxtUtil.parse(lore));
            itemStack.setItemMeta(itemMeta);
            inventory.setItem(slot, itemStack);
            slotMap.put(settingsOption, slot);
        });
    }

}
