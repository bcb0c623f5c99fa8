/*
 * Counts mob kills toward the "Mobs" mission. Display name, description, requirement, reward and
 * icon all come from the ConfMission found under that name when an instance is built. Two death
 * listeners each add one point of progress for the killing player through MissionsManager. The
 * first counts entity types listed in MissionUpgradeConf. The second counts entities whose
 * "bossName" metadata matches a configured boss, and it skips listed types so one kill is never
 * counted by both.
 */
package org.syronex.galacticskyblock.missions;

import me.jordan.bosses.entity.Bosses;
import me.jordan.bosses.entity.MConf;

import org.bukkit.Material;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDeathEvent;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.ConfMission;
import org.syronex.galacticskyblock.entity.Mission;
import org.syronex.galacticskyblock.entity.MissionUpgradeConf;

public class MissionMobs extends Mission {

    /**
     * Looked up once at construction; every getter below reads this field.
     */
    private ConfMission confMission = MissionsManager.get().getConfMissionByName("Mobs");

    @Override
    public String getMissionName() {
        return "Mobs";
    }

    @Override
    public String getMissionDisplayname() {
        return confMission.getMissionDisplayName();
    }

    @Override
    public String getDescription() {
        return confMission.getMissionDescription();
    }

    @Override
    public Double getRequirement() {
        return confMission.getMissionRequirementComplete();
    }

    @Override
    public Integer getCreditsReward() {
        return confMission.getCreditsReward();
    }

    @Override
    public Material getMissionGuiIconMaterial() {
        return confMission.getMissionGuiIconMaterial();
    }

    @Override
    public Integer getMissionGuiIconDurability() {
        return confMission.getMissionGuiIconDurability();
    }

    /**
     * MONITOR priority makes this handler run after handlers of other priorities, so it only
     * records the outcome.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onEntityDeath(final EntityDeathEvent event) {

        LivingEntity deadEntity = event.getEntity();
        Player killer = event.getEntity().getKiller();

        // getKiller gives null for deaths without a player killer, and null fails this instanceof
        // as well.
        if (!(killer instanceof Player)) return;

        if (MissionUpgradeConf.get().mobsMissionEntityType.contains(deadEntity.getType())) {
            MissionsManager.get().incrementProgress(this, APlayer.get(killer), 1);
        }

    }

    /**
     * Boss kills are recognised by "bossName" metadata on the entity. Only the first metadata
     * value is read. A boss of a listed entity type is already counted by the handler above.
     */
    @EventHandler
    public void onBossDeath(EntityDeathEvent event) {
        if (!(event.getEntity().getKiller() instanceof Player)) return;
        if (MissionUpgradeConf.get().mobsMissionEntityType.contains(event.getEntity().getType())) return;
        if (!event.getEntity().hasMetadata("bossName")) return;
        Bosses boss = getBossesByName(event.getEntity().getMetadata("bossName").get(0).asString());
        if (boss == null) return;
        MissionsManager.get().incrementProgress(this, APlayer.get(event.getEntity().getKiller()), 1);
    }


    public Bosses getBossesByName(String name) {
        // Names match without regard to case and the first matching configured boss wins; null
        // means the metadata names no known boss.
        return MConf.get().bosses.stream().filter(bosses -> bosses.getBossName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
