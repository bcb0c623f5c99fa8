/*
 * This is the island warp command together with the listener for its menu. With no argument it
 * lays out each island warp as a stained glass pane in a chest inventory. Each pane is named after
 * its warp, and its lore holds the world and coordinates. With a name it looks the warp up
 * ignoring case and teleports the sender there. onInventoryClick recognises the menu by its title
 * and reads the warp name back from the clicked pane's display name with colours stripped, then
 * teleports the same way. Before either teleport it takes a player out of a boat, removes the boat
 * and gives back a boat item.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeString;
import com.massivecraft.massivecore.ps.PS;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;

/**
 * With no argument, opens a GUI of the island's warps; with a name, teleports to it directly.
 * onInventoryClick handles clicks in that GUI.
 */
public class CmdIslandWarp extends IslandCommand implements Listener {
    public CmdIslandWarp() {
        // Each constructed instance registers itself as a listener, so its click handler runs for
        // every inventory click on the server.
        Bukkit.getServer().getPluginManager().registerEvents(this, GalacticSkyBlock.get());
        setDesc("Teleports to a warp");
        // An optional warp argument shown as "gui" in help. readArgAt(0, null) gives null when it
        // is left out, which selects the menu.
        addParameter(TypeString.get(), "warp", "gui", true);
        addRequirements(ReqHasIsland.get());
        this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.WARP));
    }

    public static String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public void perform() throws MassiveException {
        if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.WARP, true)) {
            return;
        }
        String warpName = this.readArgAt(0, null);


        // Warps take consecutive slots from 0 in map iteration order. The screen grows past
        // warpGUISize to hold them all.
        int slot = 0;

        if (warpName == null) {
            Map<String, PS> islandWarps = senderIsland.getIslandWarps();
            if (islandWarps.size() == 0) {
                this.msg(LangConf.get().msgNoWarpsSet);
                return;
            }
            // warpGUISize must be a valid chest size, a multiple of 9 as Bukkit requires; more warps
            // take as many rows of 9 as they need.
            Inventory warpGUI = Bukkit.createInventory(null, Math.max(Conf.get().warpGUISize, (islandWarps.size() + 8) / 9 * 9), color(Conf.get().warpGUIName));

            for (Map.Entry<String, PS> pair : islandWarps.entrySet()) {
                String worldName = pair.getValue().getWorld();
                Double x = pair.getValue().getLocationX();
                Double y = pair.getValue().getLocationY();
                Double z = pair.getValue().getLocationZ();
                // The click handler checks only the material of the clicked item, not this data
                // value.
                ItemStack warpItem = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 5);
                ItemMeta warpMeta = warpItem.getItemMeta();
                // The display name carries the warp key so that the click handler can recover it
                // by stripping colours.
                warpMeta.setDisplayName(color(Conf.get().warpGUIItemName.replace("%name%", pair.getKey())));
                List<String> warpLore = new ArrayList<>();
                for (String loreLine : Conf.get().warpGUIItemLoreUnlocked) {
                    // Coordinates are formatted as integers in the default locale, so rounding and
                    // grouping apply; for example, 1234.7 becomes "1,235" in an English locale.
                    warpLore.add(ChatColor.translateAlternateColorCodes('&', loreLine.replace("%z%", NumberFormat.getIntegerInstance().format(z)).replace("%y%", NumberFormat.getIntegerInstance().format(y)).replace("%x%",NumberFormat.getIntegerInstance().format(x)).replace("%world%", worldName)));
                }
                warpMeta.setLore(warpLore);
                warpItem.setItemMeta(warpMeta);
                warpGUI.setItem(slot, warpItem);
                slot++;
            }

            (senderAPlayer.getPlayer()).openInventory(warpGUI);

        } else {
            Player p = me;
            // isWarp gates the lookup. The loop then compares keys ignoring case and teleports
            // once for each key that matches.
            if (senderIsland.isWarp(warpName)) {

                Map<String, PS> islandWarps = senderIsland.getIslandWarps();

                for (Map.Entry<String, PS> pair : islandWarps.entrySet()) {
                    if (pair.getKey().equalsIgnoreCase(warpName)) {

                        String worldName = pair.getValue().getWorld();
                        Double x = pair.getValue().getLocationX();
                        Double y = pair.getValue().getLocationY();
                        Double z = pair.getValue().getLocationZ();

                        // Boats are removed and handed back as an item before teleporting
                        if (p.isInsideVehicle()) {
                            Entity boat = p.getVehicle();
                            if (boat instanceof Boat) {
                                p.leaveVehicle();
                                boat.remove();
                                p.getInventory().addItem(new ItemStack(Material.BOAT, 1));
                                p.updateInventory();
                            }
                        }

                        p.teleport(new Location(Bukkit.getWorld(worldName), x, y, z));
                        // The message is passed warpName as the sender typed it, not the stored
                        // key.
                        msg(LangConf.get().msgWarpTeleporting, warpName);
                    }
                }
            } else {
                msg(LangConf.get().msgIsntWarp, warpName);
            }
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // The menu is identified only by its title containing the coloured configured name. Every
        // matching click is cancelled, including those outside the panes, so no item can be moved.
        if (e.getView().getTitle().contains(color(Conf.get().warpGUIName))) {
            Player p = (Player) e.getWhoClicked();
            e.setCancelled(true);
            // Clicks on empty slots, on non-pane items or on items without a display name are
            // ignored after the cancellation.
            if (e.getCurrentItem() == null) {
                return;
            }

            if (!(e.getCurrentItem().getType().equals(Material.STAINED_GLASS_PANE))) {
                return;
            }

            if (e.getCurrentItem().getItemMeta() == null) {
                return;
            }

            if (e.getCurrentItem().getItemMeta().getDisplayName() == null) {
                return;
            }

            String name = e.getCurrentItem().getItemMeta().getDisplayName();
            name = ChatColor.stripColor(name);

            APlayer aPlayer = APlayer.get(p);

            // The warps come from the clicker's current island, not from whichever island the menu
            // was built for.
            Map<String, PS> islandWarps = aPlayer.getIsland().getIslandWarps();

            for (Map.Entry<String, PS> pair : islandWarps.entrySet()) {
                if (pair.getKey().equalsIgnoreCase(name)) {
                    String worldName = pair.getValue().getWorld();
                    Double x = pair.getValue().getLocationX();
                    Double y = pair.getValue().getLocationY();
                    Double z = pair.getValue().getLocationZ();

                    if (p.isInsideVehicle()) {
                        Entity boat = p.getVehicle();
                        if (boat instanceof Boat) {
                            p.leaveVehicle();
                            boat.remove();
                            p.getInventory().addItem(new ItemStack(Material.BOAT, 1));
                            p.updateInventory();
                        }
                    }
                    p.teleport(new Location(Bukkit.getWorld(worldName), x, y, z));

                    // The reply goes through APlayer.msg with the stripped name, because this
                    // event has no command sender.
                    aPlayer.msg(LangConf.get().msgWarpTeleporting, name);
                }
            }
        }
    }
}
