/*
 * Replaces the sender's island description with the given text and announces it to the island.
 * perform reads the text, checks the island's description permission, fires an
 * IslandDescriptionChangeEvent carrying the old and new text, and then stores the new text.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.primitive.TypeString;

import org.bukkit.Bukkit;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.event.IslandDescriptionChangeEvent;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandDescription extends IslandCommand {
	
	public CmdIslandDescription() {

		// Description
		this.setDesc("Change the description of your team");

		// Aliases
		this.addAliases("desc");

		// Parameters
		this.addParameter(TypeString.get(), "desc", true);

		// Requirements
		this.addRequirements(ReqHasIsland.get());
	}

	@Override
	public void perform() throws MassiveException {
		String desc = this.readArg();

		if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.DESC, true)) {
			return;
		}
		IslandDescriptionChangeEvent event = new IslandDescriptionChangeEvent(me, this.senderIsland, this.senderIsland.getDescription(), desc);
		// The event fires before setDescription, so the island still holds the old description
		// while listeners run.
		Bukkit.getPluginManager().callEvent(event);
		this.senderIsland.setDescription(desc);
		this.senderIsland.msg(LangConf.get().msgDescChanged, this.senderAPlayer.describeTo(this.senderIsland), desc);
	}
}
