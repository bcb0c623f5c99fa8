/*
 * Moves an island's home to the sender's current position, using the sender's own island unless
 * another team is named. The sender needs the SET_HOME island permission on that island and must
 * stand inside its territory. Only then is the home stored as a PS, a log entry with block
 * coordinates written and a confirmation sent.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.ps.PS;

import org.bukkit.Location;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;

public class CmdIslandSetHome extends IslandCommand {

	public CmdIslandSetHome() {
		// Parameters
		this.removeBuiltInPerms();
		this.setAliases("sethome");
		this.setDesc("Set the home location of your team");
		addParameter(TypeIsland.get(), "team", "you");
		this.addRequirements(ReqHasIsland.get(), RequirementHasPerm.get(Permission.SETHOME));
	}
	
	// -------------------------------------------- //
	// OVERRIDE
	// -------------------------------------------- //
	@Override
	public void perform() throws MassiveException {
		// Without a team argument this falls back to senderIsland. The hasPerm check below is what
		// limits editing another team's island; the command itself sends nothing when it fails.
		Island island = this.readArg(senderIsland);
		// They might be trying to sethome on someone else's island
		if (!island.hasPerm(senderAPlayer, IslandPerm.SET_HOME, true)) return;

		// Check if they are in their own island
		Location playerLocation = me.getLocation();
		Island overIsland = GridEngine.get().getIslandAt(playerLocation);
		// Both tests are needed: a none island means the player stands in no territory, and equals
		// rejects standing on a different team's island than the one being edited.
		if (overIsland.isNone() || !overIsland.equals(island)) {
			msg(LangConf.get().msgSetHomeTerritory);
			return;
		}
		
		// Set new home
		island.setIslandHome(PS.valueOf(playerLocation));

		// Add log
		IslandLogsDatabase.get().addLog(island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), this.senderAPlayer.getName() + " has changed the team home location to " + playerLocation.getBlockX() + ", " + playerLocation.getBlockY() + ", " + playerLocation.getBlockZ() + "."));

		this.msg(LangConf.get().msgSetHomeUpdated, island.describeTo(this.senderAPlayer));
	}
	
}
