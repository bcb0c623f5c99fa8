/*
 * Hidden command, gated by the ROSTER_SETKICKS permission, that sets how many roster kicks an
 * island has left. The island is named by team or player, and its argument defaults to the text
 * "you".
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeInteger;

import java.text.NumberFormat;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandRosterSetkicks extends IslandCommand
{

	public CmdIslandRosterSetkicks() {
		this.setDesc("Set amount of kicks in a teams roster");

		this.addParameter(TypeInteger.get(), "amount");
		this.addParameter(TypeIslandAndAPlayerNames.get(), "team", "you");

		this.addRequirements(RequirementHasPerm.get(Permission.ROSTER_SETKICKS));

		this.setVisibility(Visibility.SECRET);
	}

	@Override
	public void perform() throws MassiveException
	{
		// The amount is read first because it is declared first; readArg takes arguments in
		// declaration order.
		final Integer amount = this.readArg();
		final Island island = TypeIsland.get().read(this.readArg());

		if (island.isNone()) {
			this.msg(LangConf.get().msgShowNoIsland);
			return;
		}

		// Zero is accepted and only negatives are refused. This runs after the island check, so a
		// missing island is reported first.
		if (amount < 0) {
			this.msg(LangConf.get().msgCantSetRosterKicksNeg);
			return;
		}

		island.setRosterKicksLeft(amount);
		island.changed();

		// The amount uses the default locale's number format, for example 1500 shown as 1,500 in
		// an English locale.
		this.msg(LangConf.get().msgKicksRemaining
				.replace("{amount}", NumberFormat.getInstance().format(amount))
				.replace("{island}", island.describeTo(this.senderAPlayer, true))
		);
	}

}
