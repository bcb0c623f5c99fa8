/*
 * Lets a member turn island credits into an item. perform checks the island permission, reads the
 * amount, rejects non-positive amounts or amounts over the balance, deducts the credits, and
 * announces the new total to the sender and the island. Only then does it build the item with
 * createItem and give it to the player. Because the deduction comes first, the item's amount
 * always equals credits already taken.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeInteger;
import com.massivecraft.massivecore.util.Txt;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.util.ItemBuilder;

public class CmdIslandCreditsWithdraw extends IslandCommand {
	
	public CmdIslandCreditsWithdraw() {
		// Description
		this.setDesc("withdraws team credits");

		// Parameters
		this.addParameter(TypeInteger.get(), "amount");

		// Requirements
		this.addRequirements(ReqHasIsland.get(),
				RequirementHasPerm.get(Permission.CREDITS_WITHDRAW));
	}
	public static String color(String string) {

		// Translates '&' colour codes in the given text into Bukkit's colour codes.
		return ChatColor.translateAlternateColorCodes('&', string);
	}
	@Override
	public void perform() throws MassiveException {

		// Stops before the amount is read when the sender lacks the withdraw permission on the
		// island.
		if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.CREDITS_WITHDRAW, true)) {
			return;
		}

		Integer amount = this.readArg();
		if (this.senderAPlayer.getIsland().isNone()) {
			this.msg(LangConf.get().msgNeedIsland);
			return;
		}
		int islandCredits = this.senderIsland.getCredits();

		// Zero and negative amounts stop here, before any deduction.
		if (amount <= 0) {
			this.msg(LangConf.get().msgValueOver1);
			return;
		}
		// An amount equal to the balance passes; for example, withdrawing 500 of 500 leaves 0.
		if (amount > islandCredits) {
			this.msg(LangConf.get().msgIslandNoCredits);
			return;
		}

		this.senderIsland.takeCredits(amount);

		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setGroupingUsed(true);

		this.msg(LangConf.get().msgCreditsIslandPlayerTook.replace("{total}", formatter.format(this.senderIsland.getCredits()))
				.replace("{island_name}", this.senderIsland.describeTo(this.senderAPlayer))
				.replace("{amount}", formatter.format(amount))
				.replace("{player}", this.senderAPlayer.getName()));
		this.senderIsland.msg(LangConf.get().msgCreditsIslandPlayerTook.replace("{total}", formatter.format(this.senderIsland.getCredits()))
				.replace("{island_name}", this.senderIsland.describeTo(this.senderAPlayer))
				.replace("{amount}", formatter.format(amount))
				.replace("{player}", this.senderAPlayer.describeTo(this.senderAPlayer, true)));

		// firstEmpty gives -1 when no slot is free, and the item is then dropped at the player's
		// location instead of being added to the inventory.
		if (this.me.getPlayer().getInventory().firstEmpty() == -1) {
			this.me.getPlayer().getWorld().dropItemNaturally(this.me.getPlayer().getLocation(), this.createItem(amount, 1));
		} else {
			this.me.getPlayer().getInventory().addItem(this.createItem(amount, 1));
		}

	}
	/**
	 * Builds the credit item from configuration: each lore line gets %amount% replaced with the
	 * grouped credit count, for example 2500 becomes 2,500, and is then parsed for formatting.
	 */
	private ItemStack createItem(Integer credits, Integer amount) {
		NumberFormat nf = NumberFormat.getInstance();
		nf.setGroupingUsed(true);
		List<String> lore = new ArrayList<>();
		for (String s : Conf.get().creditsItemLore) {
			lore.add(Txt.parse(s.replace("%amount%", "" + nf.format(credits))));
		}
		return new ItemBuilder(Conf.get().creditsItemMaterial)
				.durability(Conf.get().creditsItemMaterialDurability)
				.name(Txt.parse(Conf.get().creditsItemName))
				.setLore(lore);
	}

}
