package org.syronex.galacticskyblock.entity;

import lombok.AllArgsConstructor;
import lombok.Getter;

import org.bukkit.Material;

/**
 * One configured challenge in MissionUpgradeConf. The field names are the stored keys.
 * missionRequirementComplete is the amount needed to complete the mission.
 */
@Getter
@AllArgsConstructor
public class ConfMission {

    private String missionName;
    private String missionDisplayName;
    private String missionDescription;
    private double missionRequirementComplete;
    private int creditsReward;
    private Material missionGuiIconMaterial;
    private int missionGuiIconDurability;

}
