/*
 * Parent command that groups the give, set, take and view subcommands for island extra value under
 * the alias extravalue. It is hidden, drops the built-in permissions, and requires the extra-value
 * permission instead.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandExtraValue extends IslandCommand {
	
	/**
	 * Each subcommand is created once, when the parent is built, and held in a public field.
	 */
	public CmdIslandExtraValueGive cmdIslandExtraValueGive = new CmdIslandExtraValueGive();
	public CmdIslandExtraValueSet cmdIslandExtraValueSet = new CmdIslandExtraValueSet();
	public CmdIslandExtraValueTake cmdIslandExtraValueTake = new CmdIslandExtraValueTake();
	public CmdIslandExtraValueView cmdIslandExtraValueView = new CmdIslandExtraValueView();
	
	public CmdIslandExtraValue() {
		// Built-in permissions are removed, so access rests on the requirement added at the end.
		this.removeBuiltInPerms();
		this.setAliases("extravalue");
		this.setVisibility(Visibility.SECRET);
		
		this.setDesc("Handle the extra value of an team");
		
		this.addChild(this.cmdIslandExtraValueGive);
		this.addChild(this.cmdIslandExtraValueSet);
		this.addChild(this.cmdIslandExtraValueTake);
		this.addChild(this.cmdIslandExtraValueView);
		
		this.addRequirements(RequirementHasPerm.get(Permission.EXTRAVALUE));
	}
}
