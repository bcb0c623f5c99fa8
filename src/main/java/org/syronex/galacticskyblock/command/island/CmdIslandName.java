/*
 * Renames the sender's island, allowed only for leaders of an island, and rejects names on the
 * configured censor list. A successful rename is announced to the sender and added to the island's
 * log.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasAtLeastRole;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandNameStrict;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.Rel;

public class CmdIslandName extends IslandCommand
{

	public CmdIslandName() {
		this.setDesc("Change the name of your team");
		this.addParameter(TypeIslandNameStrict.get(), "name");

		this.addRequirements(ReqHasIsland.get(), ReqHasAtLeastRole.get(Rel.LEADER));
	}

	@Override
	public void perform() throws MassiveException
	{
		final String name = this.readArg();
		// The censor list is checked against the lower-cased name, so its entries only match if
		// stored in lower case. Only an exact whole-name match is refused, not a substring.
		if (Conf.get().islandCensorNames.contains(name.toLowerCase())) {
			this.msg(Conf.get().msgIslandNameCensored);
			return;
		}

		this.senderIsland.setName(name);

		msg(LangConf.get().msgNameChanged, name);

		IslandLogsDatabase.get().addLog(this.senderIsland, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(),
				this.senderAPlayer.getName() + " has renamed the team to '" + name + "'."));
	}

}
