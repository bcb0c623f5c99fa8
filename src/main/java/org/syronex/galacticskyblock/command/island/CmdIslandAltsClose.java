/*
 * Closes the sender's island to alts joining without an invite. It tells the island who did it and
 * writes a timestamped entry to the island log.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandAltsClose extends IslandCommand
{
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	public CmdIslandAltsClose()
	{
		this.removeBuiltInPerms();
		this.setAliases("close");

		this.setDesc("Mark your teams alts as closed to the public");

		this.addRequirements(ReqHasIsland.get());
	}

	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //

	@Override
	public void perform() throws MassiveException
	{
		Island island = this.senderIsland;
		APlayer player = this.senderAPlayer;

		// Nothing changes and nothing is logged when hasPerm refuses MANAGE_ALTS.
		if (!island.hasPerm(player, IslandPerm.MANAGE_ALTS, true)) return;

		// Invited alts can still join after this, because CmdIslandAltsJoin also accepts a pending
		// invite or an overriding player.
		island.setAltsOpen(false);

		island.msg(LangConf.get().msgAltsClosedChanged, player.getName());

		// The log text is Conf's close format with {player} replaced by the sender's name. It is
		// stamped with the current time in milliseconds.
		IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Conf.get().formatIslandCloseLog.replace("{player}", player.getName())));
	}

}
