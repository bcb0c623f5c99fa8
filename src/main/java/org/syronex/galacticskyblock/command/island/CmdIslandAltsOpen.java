/*
 * Opens the sender's island to alts, so any player not on a normal island may join as an alt
 * without an invite, up to the size limit. The change is announced to the island and logged.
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

public class CmdIslandAltsOpen extends IslandCommand
{
	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	public CmdIslandAltsOpen()
	{
		this.removeBuiltInPerms();
		this.setAliases("open");

		this.setDesc("Mark your team alts as open to the public");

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

		// Opening while alts are already open still sends the message and writes a log entry.
		island.setAltsOpen(true);

		island.msg(LangConf.get().msgAltsOpenChanged, player.getName());

		// Uses the alt-open log format with {player} set to the sender's name, the counterpart of
		// the close command's entry.
		IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), Conf.get().formatIslandAltOpenLog.replace("{player}", player.getName())));
	}

}
