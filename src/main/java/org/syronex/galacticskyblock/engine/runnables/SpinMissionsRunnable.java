/*
 * Runs a mission draw in the missions GUI and then saves its result to the island. Each run picks
 * a mission at random from MissionsManager. If the spinner has the missions GUI open, that mission
 * is shown in the mission slot. The run that reaches Conf.missionSpinTimes sets the island's
 * mission state and stops the task.
 */
package org.syronex.galacticskyblock.engine.runnables;

import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.Mission;
import org.syronex.galacticskyblock.missions.MissionsManager;

/**
 * The mission spin: each run shows a random mission in the spinner's missions GUI. After
 * Conf.missionSpinTimes runs the last one shown becomes the island's mission.
 */
public class SpinMissionsRunnable extends BukkitRunnable {

    private final APlayer aPlayer;
    private final Island island;
    private int spins = 0;

    public SpinMissionsRunnable(APlayer aPlayer) {
        this.aPlayer = aPlayer;
        // The island is captured once, so the result goes to this island even if the player's
        // island changes during the spin.
        this.island = aPlayer.getIsland();
    }

    @Override
    public void run() {
        List<Mission> missions = MissionsManager.get().getMissions();
        // With no missions the spinning flag is cleared, so the island is not left marked as
        // spinning.
        if (missions.isEmpty()) {
            this.island.setSpinningMission(false);
            this.cancel();
            return;
        }
        Mission mission = missions.get(ThreadLocalRandom.current().nextInt(missions.size()));

        Player player = this.aPlayer.getPlayer();
        // Only a player whose open inventory title matches the parsed missions title, ignoring
        // case, gets the slot updated.
        boolean viewing = player != null && player.getOpenInventory().getTitle().equalsIgnoreCase(Txt.parse(Conf.get().missionTitles));
        if (viewing) {
            player.getOpenInventory().getTopInventory().setItem(MissionsManager.MISSION_SLOT, MissionsManager.get().getMissionItem(mission, new ArrayList<>()));
        }
        // Counts this run. With missionSpinTimes 5, runs one to four return here and the fifth
        // assigns the mission it just showed. A value of 1 or less assigns on the first run.
        if (++this.spins < Conf.get().missionSpinTimes) return;

        this.island.setMissionStartTime(System.currentTimeMillis());
        this.island.setMissionRequirementComplete(0);
        this.island.setActiveMission(mission.getMissionName());
        this.island.setSpinningMission(false);
        this.island.msg(Conf.get().missionAssignedMsg.replace("%mission%", mission.getMissionName()));
        // Reopening builds a fresh GUI, which now shows the active mission instead of the spin
        // item.
        if (viewing) player.openInventory(MissionsManager.get().getMissionsInventory(this.island));
        this.cancel();
    }

}
