/*
 * Admin command that takes an amount of credits from a named island and reports the new balance.
 * The constructor registers an island argument and then an integer amount, and requires the sender
 * to have an island and the take permission. perform reads both arguments, deducts through the
 * island, and sends the same message template to the sender and to the island.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeInteger;

import java.text.NumberFormat;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandCreditsTake extends IslandCommand {
	
	public CmdIslandCreditsTake() {

		// Description
		this.setDesc("takes credits from a team");

		// Aliases
		this.setAliases("remove");

		this.addParameter(TypeIsland.get(), "team");
		
		this.addParameter(TypeInteger.get(), "amount");

		// Requirements
		this.addRequirements(ReqHasIsland.get(),
				RequirementHasPerm.get(Permission.CREDITS_TAKE));
	}
	/**
	 * Translates '&' colour codes in the given text into Bukkit's colour codes.
	 */
	public static String color(String string) {

		return ChatColor.translateAlternateColorCodes('&', string);
	}
	@Override
	public void perform() throws MassiveException {
		NumberFormat formatter = NumberFormat.getInstance();
		formatter.setGroupingUsed(true);
		
		// Arguments are read in the order they were registered: the island first, then the amount.
		Island island = this.readArg();

		Integer amount = this.readArg();
		
		if (island.isNone()) {
			this.msg(LangConf.get().msgIslandNotFound);
			return;
		}
		
		island.takeCredits(amount);
		// The total is read after takeCredits, so the message shows the balance after the
		// deduction; for example, 12000 minus 2500 shows as 9,500 when the locale groups by
		// thousands.
		this.msg(LangConf.get().msgCreditsPlayerTookAdmin.replace("{total}", formatter.format(island.getCredits()))
				.replace("{island_name}", island.describeTo(this.senderAPlayer))
				.replace("{amount}", formatter.format(amount))
				.replace("{player}", this.senderAPlayer.getName()));
		// The island's copy differs from the sender's only in {player}, which uses describeTo
		// instead of the plain name.
		island.msg(LangConf.get().msgCreditsPlayerTookAdmin.replace("{total}", formatter.format(island.getCredits()))
				.replace("{island_name}", island.describeTo(this.senderAPlayer))
				.replace("{amount}", formatter.format(amount))
				.replace("{player}", this.senderAPlayer.describeTo(this.senderAPlayer, true)));

	}

}
