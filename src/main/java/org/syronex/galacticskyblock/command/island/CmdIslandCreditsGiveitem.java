/*
 * Gives a player a redeemable credit voucher item and redeems it when right-clicked. perform reads
 * the target and the amount, requires target.isPlayer(), and sends notices when the sender is a
 * player. It then places one voucher in the target's inventory, or drops it at their location if
 * the inventory is full. createItem builds the voucher from config: material, durability, name,
 * and lore with %amount% filled in. The interact listener matches the material and name, parses
 * the amount back out of the second lore line, credits the holder's island and removes one
 * matching voucher.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeInteger;
import com.massivecraft.massivecore.util.Txt;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.util.ItemBuilder;

public class CmdIslandCreditsGiveitem extends IslandCommand implements Listener {

    public CmdIslandCreditsGiveitem() {
        // The redeem listener is registered in the constructor, so it is active from the moment
        // this command object is created.
        Bukkit.getServer().getPluginManager().registerEvents(this, GalacticSkyBlock.get());
        this.setDesc("Gives player credits");
        this.addParameter(TypeAPlayer.get(), "player");
        this.addParameter(TypeInteger.get(), "credits");
        this.addRequirements(RequirementHasPerm.get(Permission.CREDITS_ADD));
    }

    public static String color(String s) {
        return ChatColor.translateAlternateColorCodes('&', s);
    }


    public void perform() throws MassiveException {
        APlayer target = this.readArgAt(0);

        Integer credits = this.readArgAt(1);

        // The check comes before any use of getPlayer() below, which needs a live player.
        if (!target.isPlayer()) {
            msg(LangConf.get().msgOnlyCreditsPlayers);
            return;
        }

        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        // Both notices are sent only when the sender is a player; the voucher is given either way.
        if (this.me instanceof Player) {
            // The sender's island stands in for the giver in these messages, and the count shown
            // is always 1.
            msg("%s <i>gave %s <a>x%s <i>credit items worth <a>%s <i>credits each.", this.senderIsland.describeTo(this.senderIsland, true), target.describeTo(this.senderIsland, true), nf.format(1L), nf.format(credits));
        }

        if (this.me instanceof Player) {
            target.msg("%s <i>gave %s <a>x%s <i>credit items worth <a>%s <i>credits each.", this.senderIsland.describeTo(target, true), target.describeTo(target, true), nf.format(1L), nf.format(credits));
        }

        // firstEmpty returns -1 when no slot is free, and the voucher is then dropped at the
        // player's location instead.
        if (target.getPlayer().getInventory().firstEmpty() == -1) {
            target.getPlayer().getWorld().dropItemNaturally(target.getPlayer().getLocation(), this.createItem(credits));
        } else {
            target.getPlayer().getInventory().addItem(this.createItem(credits));
        }

    }

    private ItemStack createItem(Integer credits) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(true);
        List<String> lore = new ArrayList<String>();

        // Each configured lore line gets %amount% replaced with the grouped amount before color
        // parsing; for example, 1500 becomes "1,500" in an English locale.
        for (String s : Conf.get().creditsItemLore) {
            lore.add(Txt.parse(s.replace("%amount%", nf.format(credits) + "")));
        }

        // The name is parsed the same way the listener parses it, so the two must stay in step for
        // a voucher to be recognised.
        return (new ItemBuilder(Conf.get().creditsItemMaterial)).durability(Conf.get().creditsItemMaterialDurability).name(Txt.parse(Conf.get().creditsItemName)).setLore(lore);
    }

    @EventHandler
    public void playerInteractEvent(PlayerInteractEvent e) {
        ItemStack is = e.getPlayer().getItemInHand();
        // Material alone is not enough; the display name must also equal the parsed configured
        // name.
        if (is.getType() == Conf.get().creditsItemMaterial) {
            if (e.getAction().equals(Action.RIGHT_CLICK_AIR) || e.getAction().equals(Action.RIGHT_CLICK_BLOCK)) {
                Player p = e.getPlayer();
                if (is.hasItemMeta() && is.getItemMeta().hasDisplayName() && is.getItemMeta().getDisplayName().equals(Txt.parse(Conf.get().creditsItemName))) {
                    // Cancelling stops the normal right-click use of the held item, such as
                    // placing it.
                    e.setCancelled(true);
                    NumberFormat nf = NumberFormat.getInstance();
                    nf.setGroupingUsed(true);
                    // The amount comes from lore index 1. Grouping separators are removed, the
                    // line is split on spaces, and the second word is stripped of color and
                    // parsed, so "Worth: 1,500" gives 1500. A lore layout without a number as the
                    // second word of its second line throws here.
                    int credits = Integer.parseInt(ChatColor.stripColor(is.getItemMeta().getLore().get(1).replace(String.valueOf(DecimalFormatSymbols.getInstance().getGroupingSeparator()), "").split(" ")[1]));
                    APlayer aPlayer = APlayer.get(p);
                    // A holder on the none-island is refused before any credit is added, and their
                    // voucher is kept.
                    if (aPlayer.getIsland().isNone()) {
                        aPlayer.msg(LangConf.get().msgCantRedeemCreditsInNone);
                        return;
                    }

                    // A zero or negative amount adds nothing, but the voucher is still removed
                    // below.
                    if (credits > 0) {
                        aPlayer.getIsland().addCredits(credits);
                        aPlayer.getIsland().msg(LangConf.get().msgPlayerRedeemedCreditsAll.replace("{total}", nf.format(aPlayer.getIsland().getCredits())).replace("{island_name}", aPlayer.getIsland().describeTo(aPlayer.getIsland())).replace("{amount}", nf.format(credits)).replace("{player}", aPlayer.describeTo(aPlayer.getIsland(), true)));
                    }

                    // Removal matches a freshly built voucher for the same amount, so exactly one
                    // stack of one item with the same material, durability, name and lore is
                    // taken.
                    p.getInventory().removeItem(this.createItem(credits));
                }
            }

        }
    }

}
