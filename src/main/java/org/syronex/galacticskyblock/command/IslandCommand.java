/*
 * Base class for island commands. The constructor turns on MassiveCore's permission setup, keyed
 * to the Permission class. senderFields fills the sender's APlayer and Island for subclasses to
 * read in perform when set is true, and clears them when it is false.
 */
package org.syronex.galacticskyblock.command;

import com.massivecraft.massivecore.command.MassiveCommand;

import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.object.Permission;

public class IslandCommand extends MassiveCommand
{
	protected Island senderIsland;
	protected APlayer senderAPlayer;

	public IslandCommand()
	{
		this.setDesc("View island commands");

		this.setSetupEnabled(true);
		this.setSetupPermClass(Permission.class);
	}

	@Override
	public void senderFields(boolean set)
	{
		// A console sender has no APlayer, so both fields stay null whatever set is.
		if (this.senderIsConsole)
		{
			this.senderAPlayer = null;
			this.senderIsland = null;
		}
		else
		{
			this.senderAPlayer = set ? APlayer.get(this.sender) : null;
			// This must come after the line above, because the island is read from the APlayer
			// just fetched.
			this.senderIsland = set ? this.senderAPlayer.getIsland() : null;
		}
	}
	// Disable the annoying built-in permissions

	public void removeBuiltInPerms()
	{
		// The subcommands shown call this in their constructors and then gate themselves only with
		// their own requirements.
		this.setSetupEnabled(false);
		this.setSetupPermClass(null);
	}

}
