/*
 * Stores a payout email on the sender's own island. There is no team argument, and the constructor
 * requires at least the leader role as well as the SETPAYPAL permission. perform checks only the
 * text's length against the configured bounds before saving, logging and confirming it.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.primitive.TypeString;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasAtLeastRole;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.object.Rel;

public class CmdIslandSetPaypal extends IslandCommand {
	
	public CmdIslandSetPaypal() {
		// Parameters
		this.removeBuiltInPerms();
		this.setAliases("setpaypal");
		this.setDesc("Set your team paypal for payouts");
		addParameter(TypeString.get(), "email");
		this.addRequirements(ReqHasIsland.get(), ReqHasAtLeastRole.get(Rel.LEADER), RequirementHasPerm.get(Permission.SETPAYPAL));
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	@Override
	public void perform() throws MassiveException {
		String paypal = this.readArg();
		// Both bounds are inclusive. For example, with limits 6 and 64, an address of 5 characters
		// is rejected and one of 6 is saved. Nothing else about the text's form is checked before
		// it is stored.
		if(paypal.length() < Conf.get().minPaypalCharacters || paypal.length() > Conf.get().maxPaypalCharacters) {
			this.msg(LangConf.get().msgSetPaypalCharacterLimits, NumberUtil.format(Conf.get().minPaypalCharacters), NumberUtil.format(Conf.get().maxPaypalCharacters));
			return;
		}
		
		this.senderIsland.setPayPal(paypal);

		// Add log
		IslandLogsDatabase.get().addLog(this.senderIsland, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), this.senderAPlayer.getName() + " has changed the paypal email to " + paypal));

		this.msg(LangConf.get().msgSetPaypalUpdated, paypal);
	}
	
}
