/*
 * Builds a 54-slot view of a teammate's inventory and live stats and opens it for the sender.
 * perform checks that the target shares the sender's island and is online. It copies the target's
 * inventory into the top slots, fills the bottom two rows with glass, and places items for head
 * info, hunger, kills and deaths, potion effects and armor over that fill. The same object is
 * registered as a click listener, and onInventoryClick cancels clicks in any view whose title
 * contains "Inventory", as the title built here does. Every displayed string passes through color
 * first.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;

/**
 * Holds no state of its own; each perform call builds a fresh inventory from the target's live
 * player data.
 */
public class CmdIslandInvsee extends IslandCommand implements Listener {

    public CmdIslandInvsee() {
        // Each constructed instance registers itself with the plugin manager, so the click handler
        // is active as long as the plugin runs.
        Bukkit.getServer().getPluginManager().registerEvents(this, GalacticSkyBlock.get());
        this.setDesc("invsee a player in your team");
        this.addParameter(TypeAPlayer.get(), "player");
        this.addRequirements(ReqHasIsland.get());
    }

    /**
     * Turns '&' codes into the server's color codes, so "&6Bob" renders Bob in gold; text without
     * '&' codes comes back unchanged.
     */
    public static String color(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    @Override
    public void perform() throws MassiveException {
        APlayer pTarget = readArg();
        Player p = me;

        if (senderAPlayer.getIsland().isNone()) {
            p.sendMessage(color(Conf.get().invseeCantHappenInIsland));
        }

        // Only a target on the sender's own island gets past this point; anyone else gets the same
        // message as an island-less sender, and nothing opens.
        if (senderAPlayer.getIsland().getId() != pTarget.getIsland().getId()) {
            p.sendMessage(color(Conf.get().invseeCantHappenInIsland));
            return;
        }

        // An offline target only gets a message; the other branch relies on getPlayer() returning
        // the live player.
        if (pTarget.isOffline()) {
            p.sendMessage(color(Conf.get().playerMustBeOnlineToInvsee));
        } else {
            // The title joins the target's name with "Inventory"; onInventoryClick matches on that
            // word, so rewording the title changes which clicks are blocked.
            Inventory inventory = Bukkit.createInventory(null, 54, color("&6" + pTarget.getName() + "'s &eInventory"));
            ItemStack fillItem = new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 4);
            ItemMeta fillMeta = fillItem.getItemMeta();
            fillMeta.setDisplayName(color("&7"));
            fillItem.setItemMeta(fillMeta);
            // Copies the target's contents starting at slot 0; the glass fill runs after this,
            // then info items overwrite 45 to 48 and armor overwrites 50 onward, leaving 36 to 44
            // and 49 as glass.
            inventory.setContents(pTarget.getPlayer().getInventory().getContents());
            for (int i = 36; i < 54; i++) {
                inventory.setItem(i, fillItem);
            }
            ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1);
            skull.setDurability((short) 3);
            SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
            skullMeta.setOwner(pTarget.getName());
            skullMeta.setDisplayName(color("&6" + pTarget.getName() + "'s &eInformation"));
            // Meta is written here and again after the lore is set, because changes to skullMeta
            // reach the item only through setItemMeta.
            skull.setItemMeta(skullMeta);
            ArrayList<String> lore = new ArrayList<String>();
            lore.add(color("&8&m------------------------"));
            lore.add(color(" &7\ufffd &6Location: &e" + pTarget.getPlayer().getLocation().getBlockX() + " " + pTarget.getPlayer().getLocation().getBlockY() + " " + pTarget.getPlayer().getLocation().getBlockZ()));
            // Health is counted in half-hearts, so a full 20.0 shows as 10.0.
            lore.add(color(" &7\ufffd &6Health: &e" + pTarget.getPlayer().getHealth() / 2.0));
            lore.add(color(" &7\ufffd &6XP: &e" + pTarget.getPlayer().getExpToLevel()));
            lore.add(color("&8&m------------------------"));
            skullMeta.setLore(lore);
            skull.setItemMeta(skullMeta);
            inventory.setItem(45, skull);
            ItemStack hungerItem = new ItemStack(Material.COOKED_BEEF, 1, (short) 0);
            ItemMeta hungerMeta = hungerItem.getItemMeta();
            hungerMeta.setDisplayName(color("&6&lPlayer Hunger"));
            ArrayList<String> hungerLore = new ArrayList<>();
            hungerLore.add(color("&8&m------------------------"));
            // Food level runs 0 to 20, hence the fixed "/20"; a player at 14 shows "14/20".
            hungerLore.add(color(" &7\ufffd &6Saturation: &e" + pTarget.getPlayer().getFoodLevel() + "/20"));
            hungerLore.add(color("&8&m------------------------"));
            hungerMeta.setLore(hungerLore);
            hungerItem.setItemMeta(hungerMeta);
            inventory.setItem(46, hungerItem);
            ItemStack kdItem = new ItemStack(Material.DIAMOND_SWORD, 1, (short) 0);
            ItemMeta kdMeta = kdItem.getItemMeta();
            kdMeta.setDisplayName(color("&6&lK.D"));
            ArrayList<String> kdLore = new ArrayList<>();
            kdLore.add(color("&8&m------------------------"));
            kdLore.add(color(" &7\ufffd &6Kills: &e" + pTarget.getPlayer().getStatistic(Statistic.PLAYER_KILLS)));
            kdLore.add(color(" &7\ufffd &6Death: &e" + pTarget.getPlayer().getStatistic(Statistic.DEATHS)));
            kdLore.add(color("&8&m------------------------"));
            kdMeta.setLore(kdLore);
            kdItem.setItemMeta(kdMeta);
            inventory.setItem(47, kdItem);
            ItemStack effectsItem = new ItemStack(Material.POTION, 1, (short) 0);
            ItemMeta effectsMeta = effectsItem.getItemMeta();
            effectsMeta.setDisplayName(color("&6&lActive Affects"));
            ArrayList<String> effectsLore = new ArrayList<>();
            effectsLore.add(color("&8&m------------------------"));
            // One lore line per active effect; with no effects the lore holds only the two
            // separator lines.
            for (PotionEffect effect : pTarget.getPlayer().getActivePotionEffects()) {
                if (!pTarget.getPlayer().getActivePotionEffects().contains(effect)) {
                    effectsLore.add(color(" &7\ufffd &6N/A"));
                } else {
                    // The amplifier is zero-based, so amplifier 1 shows as level 2; the duration
                    // is printed raw in ticks, e.g. "SPEED 2 600".
                    int potionlvl = effect.getAmplifier() + 1;
                    effectsLore.add(color(" &7\ufffd &6" + effect.getType().getName() + " " + potionlvl + " " + effect.getDuration()));
                }
            }
            effectsLore.add(color("&8&m------------------------"));
            effectsMeta.setLore(effectsLore);
            effectsItem.setItemMeta(effectsMeta);
            inventory.setItem(48, effectsItem);
            // Armor pieces go into consecutive slots from 50, so the four armor slots land in 50
            // to 53.
            int slot = 50;
            for (ItemStack itemStack : pTarget.getPlayer().getInventory().getArmorContents()) {
                inventory.setItem(slot, itemStack);
                slot++;
            }
            senderAPlayer.getPlayer().openInventory(inventory);
            // The %player% placeholder in the configured message becomes the target's name.
            p.sendMessage(color(Conf.get().playerOpeningInvsee.replace("%player%", pTarget.getName())));
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        // Skips events without a view or inventory before the title is read.
        if (e.getView() == null || e.getInventory() == null) return;
        // Matches any title containing "Inventory", not only views built by perform, and cancels
        // the click so that no item moves.
        if (e.getView().getTitle().contains("Inventory")) {
            e.setCancelled(true);
        }
    }
}
