package org.syronex.galacticskyblock.missions;

import com.massivecraft.massivecore.chestgui.ChestGui;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.ConfMission;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.Mission;
import org.syronex.galacticskyblock.entity.MissionUpgradeConf;
import org.syronex.galacticskyblock.entity.wrapper.ActionSpinMissions;
import org.syronex.galacticskyblock.event.IslandMissionCompleteEvent;
import org.syronex.galacticskyblock.util.ItemBuilder;

/**
 * Keeps the mission listeners, builds the missions GUI and counts mission progress.
 */
public class MissionsManager {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //

    private static final MissionsManager i = new MissionsManager();

    public static MissionsManager get() {
        return i;
    }

    // The slot of the mission, the spin button or the cooldown in the missions GUI.
    public static final int MISSION_SLOT = 13;

    private final List<Mission> missions = new ArrayList<>();

    // -------------------------------------------- //
    // LOAD
    // -------------------------------------------- //

    /**
     * Missions read their challenge from MissionUpgradeConf when built, so this runs once the
     * collections are active. Mobs is the only mission with a listener.
     */
    public void load() {
        if (MissionUpgradeConf.get().MissionMobsEnable) this.register(new MissionMobs());
    }

    private void register(Mission mission) {
        this.missions.add(mission);
        Bukkit.getPluginManager().registerEvents(mission, GalacticSkyBlock.get());
    }

    // -------------------------------------------- //
    // LOOKUP
    // -------------------------------------------- //

    public List<Mission> getMissions() {
        return this.missions;
    }

    /**
     * Ignores case; null for null or an unknown name.
     */
    public Mission getMissionByName(String name) {
        return this.missions.stream().filter(mission -> mission.getMissionName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public ConfMission getConfMissionByName(String name) {
        return MissionUpgradeConf.get().challenges.stream().filter(challenge -> challenge.getMissionName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    // -------------------------------------------- //
    // GUI
    // -------------------------------------------- //

    /**
     * Shows the active mission, or else the cooldown while the last mission's time has not run
     * out, or else the spin button.
     */
    public Inventory getMissionsInventory(Island island) {
        Conf conf = Conf.get();
        Inventory inventory = Bukkit.createInventory(null, 27, Txt.parse(conf.missionTitles));
        Mission mission = island.getActiveMission();
        long timeLeft = island.getMissionStartTime() + MissionUpgradeConf.get().missionTimerHours - System.currentTimeMillis();

        if (mission != null) {
            inventory.setItem(MISSION_SLOT, this.getMissionItem(mission, TxtUtil.parseAndReplace(conf.missionsGuiMissionLore,
                    "%missionDescription%", mission.getDescription(),
                    "%creditsReward%", NumberUtil.format(mission.getCreditsReward()),
                    "%timeRemaining%", LibUtil.getTimeDescription(timeLeft),
                    "%requirementComplete%", NumberUtil.format(island.getMissionRequirementComplete()),
                    "%requirement%", NumberUtil.format(mission.getRequirement()))));
        } else if (timeLeft > 0) {
            inventory.setItem(MISSION_SLOT, new ItemBuilder(Material.WATCH).name(Txt.parse(conf.missionSpinnerName))
                    .setLore(TxtUtil.parseAndReplace(conf.missionsCooldown, "{time}", LibUtil.getTimeDescription(timeLeft))));
        } else {
            inventory.setItem(MISSION_SLOT, new ItemBuilder(Material.NETHER_STAR).name(Txt.parse(conf.missionSpinnerName))
                    .setLore(TxtUtil.parse(conf.missionsPickMission)));
            ChestGui.getCreative(inventory).setAction(MISSION_SLOT, new ActionSpinMissions(island));
        }
        return inventory;
    }

    public ItemStack getMissionItem(Mission mission, List<String> lore) {
        return new ItemBuilder(mission.getMissionGuiIconMaterial())
                .durability(mission.getMissionGuiIconDurability())
                .name(Txt.parse(mission.getMissionDisplayname()))
                .setLore(lore);
    }

    // -------------------------------------------- //
    // PROGRESS
    // -------------------------------------------- //

    /**
     * Counts only for the player's island while that mission is active. On completion the island
     * is paid, told and the event fired; the start time stays, so the cooldown runs until the
     * mission's time would have ended.
     */
    public void incrementProgress(Mission mission, APlayer aPlayer, int amount) {
        Island island = aPlayer.getIsland();
        if (!island.isNormal() || island.getActiveMission() != mission) return;

        int progress = island.getMissionRequirementComplete() + amount;
        if (progress < mission.getRequirement()) {
            island.setMissionRequirementComplete(progress);
            return;
        }

        island.addCredits(mission.getCreditsReward());
        island.msg(Conf.get().completeMissionMsg.replace("%mission%", mission.getMissionName()).replace("%rewardAmount%", NumberUtil.format(mission.getCreditsReward())));
        LibUtil.callEvent(new IslandMissionCompleteEvent(island, mission));
        island.setMissionRequirementComplete(0);
        island.setActiveMission(null);
    }

}
