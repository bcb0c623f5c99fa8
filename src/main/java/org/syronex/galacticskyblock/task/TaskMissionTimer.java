/*
 * Once a second, expires island missions. Each island with an active mission whose elapsed time
 * since its start reaches the configured timer value has its mission GUI closed for online
 * members. Those members are told the mission expired, and the island's mission state is cleared.
 */
package org.syronex.galacticskyblock.task;

import com.massivecraft.massivecore.ModuloRepeatTask;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.MissionUpgradeConf;

public class TaskMissionTimer extends ModuloRepeatTask {

	private static TaskMissionTimer i = new TaskMissionTimer();

	// GETTER
	public static TaskMissionTimer get() {
		return TaskMissionTimer.i;
	}

	@Override
	public long getDelayMillis() {
		return 1000;
	}

	@Override
	public void invoke(long millis) {
		for (Island island : IslandColl.get().getAll()) {
			if (island.getActiveMission() == null) continue;
			//check if timer expired
			if (System.currentTimeMillis() - island.getMissionStartTime() < MissionUpgradeConf.get().missionTimerHours) continue;

			// Only members who are online are told; the others get no message.
			for (Player player : island.getOnlinePlayers()) {
				// check if someone is in the mission GUI
				if (player.getOpenInventory().getTitle().equalsIgnoreCase(Txt.parse(Conf.get().missionTitles))) player.closeInventory();

				MixinMessage.get().msgOne(player, LangConf.get().msgMissionExpired);
			}

			// Reset
			island.setMissionStartTime(0);
			island.setMissionRequirementComplete(0);
			island.setActiveMission(null);
			island.setSpinningMission(false);
		}
	}
}
