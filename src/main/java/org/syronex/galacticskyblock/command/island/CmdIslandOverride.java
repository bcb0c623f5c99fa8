/*
 * Hidden command that switches the sender player's override mode, which the recalc command checks
 * to skip its cooldown. The new state is shown to the sender and written to the plugin log.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.command.type.primitive.TypeBooleanYes;

import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.entity.LangConf;

public class CmdIslandOverride extends IslandCommand
{

	public CmdIslandOverride() {
		this.setDesc("Toggle team override mode");
		this.setVisibility(Visibility.SECRET);

		this.addAliases("admin", "bypass");

		this.addParameter(TypeBooleanYes.get(), "on/off", "flip");

		this.addRequirements(RequirementIsPlayer.get());
	}

	@Override
	public void perform() throws MassiveException
	{
		// With no argument the default is the opposite of the current flag, so a bare call flips
		// it. An explicit on/off sets that value even when it is unchanged.
		final boolean target = this.readArg(!this.senderAPlayer.isOverriding());
		this.senderAPlayer.setOverriding(target);
		this.msg(LangConf.get().msgOverrideToggled, TxtUtil.parse(target ? "&aENABLED" : "&cDISABLED"));

		GalacticSkyBlock.get().log(this.senderAPlayer.getName() + " has toggled override mode to " + (target ? "ENABLED" : "DISABLED"));
	}

}
