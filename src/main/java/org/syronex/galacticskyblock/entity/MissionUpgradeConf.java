/*
 * Defines the mission configuration: a list of mission definitions, separate on/off flags for
 * individual missions, a timer value, a skill-mission selector string, and the entity types and
 * ore blocks that count toward the mob and ore missions. get returns the shared instance kept in
 * the static field i.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.command.editor.annotation.EditorName;
import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.MUtil;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;

@EditorName("config")
public class MissionUpgradeConf extends Entity<MissionUpgradeConf>
{
    protected static transient MissionUpgradeConf i;

    public static MissionUpgradeConf get()
    {
        return i;
    }

    @Override
    public MissionUpgradeConf load(MissionUpgradeConf that)
    {
        super.load(that);
        // Returns this instead of the value of super.load, so a caller chaining on the result
        // always gets this same object.
        return this;
    }

    /**
     * Each ConfMission pairs an id, a coloured title and a lore line with a numeric target in the
     * unit the lore names. The EXP mission's 29315 therefore counts EXP points, which its lore
     * equates to 100 levels, and not levels.
     */
    public List<ConfMission> challenges = MUtil.list(
            new ConfMission("Sugarcane", "&aHarvest Sugarcane", "&7Harvest 10 Sugarcane", 10D, 5000, Material.SUGAR_CANE, 0),
            new ConfMission("Koth", "&eWin Koths", "&7Win 10 Koths", 10D, 5000, Material.GOLD_HELMET, 0),
            new ConfMission("Blaze", "&eKill Blazes", "&7Kill 2,500 Blazes", 2500D, 5000, Material.BLAZE_ROD, 0),
            new ConfMission("EXP", "&6Earn EXP", "&7Earn 100 EXP Levels (29,315 EXP)", 29315D, 5000, Material.EXP_BOTTLE, 0),
            new ConfMission("Cactus", "&2Place Cactus", "&7Place 25,000 Cactus", 25000D, 5000, Material.CACTUS, 0),
            new ConfMission("Travel", "&bTravel", "&7Take 60,000 Steps", 60000D, 5000, Material.DIAMOND_BOOTS, 0),
            new ConfMission("Skill", "&aSkill XP Gained", "&7Gain 50,000 Skill XP", 50000D, 5000, Material.EXP_BOTTLE, 0),
            new ConfMission("Mobs", "&aKill Hostile Mobs", "&7Kill 5,000 Hostile Mobs", 5000D, 5000, Material.SKULL_ITEM, 2),
            new ConfMission("Fish", "&aCatch Fish", "&7Catch 500 Fish", 500D, 5000, Material.RAW_FISH, 2),
            new ConfMission("Ore", "&aMine Ore", "&7Mine 1,000 Diamond Ore", 1000D, 5000, Material.DIAMOND_ORE, 0),
            new ConfMission("Wood", "&aCut down Trees", "&7Break 750 Logs", 750D, 5000, Material.LOG, 0),
            new ConfMission("Crops", "&aHarvest Crops", "&7Harvest 3,000 Crops", 3000D, 5000, Material.CROPS, 0)
    );

    /**
     * One toggle per mission kind, each kept in its own field; the suffixes vary between Enabled
     * and Enable, so refer to each field exactly as spelled.
     */
    public boolean MissionBlazeEnabled = true;
    public boolean MissionSugarcaneEnabled = true;
    public boolean MissionEXPEnabled = true;
    public boolean MissionTravelEnabled = true;
    public boolean MissionSkillEnable = true;
    public boolean MissionMobsEnable = true;
    public boolean MissionFishEnable = true;
    public boolean MissionOreEnable = true;
    public boolean MissionWoodEnable = true;
    public boolean MissionCropsEnable = true;
    public long missionTimerHours = 10800000L;

    public String skillMissionType = "ALL";

    /**
     * Entity types counted for the mob mission, seven by default.
     */
    public List<EntityType> mobsMissionEntityType = MUtil.list(
            EntityType.BLAZE,           EntityType.CREEPER,
            EntityType.PIG_ZOMBIE,      EntityType.SPIDER,
            EntityType.CAVE_SPIDER,     EntityType.ENDERMAN,
            EntityType.SKELETON
    );

    public List<Material> oreMissionBlock = MUtil.list(
            Material.DIAMOND_ORE,       Material.EMERALD_ORE,
            Material.IRON_ORE,          Material.COAL_ORE,
            Material.LAPIS_ORE,         Material.GOLD_ORE,
            Material.EMERALD_ORE
    );
}
