/*
 * Turns the sender player's chunk-border display on or off, or flips it, and reports the resulting
 * state.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.command.type.primitive.TypeBooleanOn;
import com.massivecraft.massivecore.util.Txt;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.entity.LangConf;

public class CmdIslandSeeChunk extends IslandCommand
{

	public CmdIslandSeeChunk() {
		this.setDesc("Shows chunkborders");
		this.addAliases("sc");

		this.addParameter(TypeBooleanOn.get(), "active", "toggle");

		this.addRequirements(RequirementIsPlayer.get());
	}

	@Override
	public void perform() throws MassiveException
	{
		final boolean old = this.senderAPlayer.isSeeingChunk();

		// With no argument the target is the opposite of the current state, so a bare call always
		// flips it. An explicit value equal to the current state is reported as already set, and
		// nothing is written.
		final boolean target = this.readArg(!old);
		// Txt.parse turns the <g> and <b> tags into chat colours.
		final String targetDesc = Txt.parse(target ? "<g>ENABLED" : "<b>DISABLED");

		if (target == old) {
			this.msg(LangConf.get().msgChunksAlreadyStatus.replace("{status}", targetDesc));
			return;
		}

		this.senderAPlayer.setSeeingChunk(target);
		this.msg(LangConf.get().msgChunksNowStatus.replace("{status}", targetDesc));
	}

}
