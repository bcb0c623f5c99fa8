package org.syronex.galacticskyblock.entity;

import org.bukkit.Material;
import org.bukkit.event.Listener;

/**
 * An island mission. MissionsManager registers each one as a listener, and its handlers report
 * progress through MissionsManager.incrementProgress.
 */
public abstract class Mission implements Listener {

    public abstract String getMissionName();

    public abstract String getMissionDisplayname();

    public abstract String getDescription();

    public abstract Double getRequirement();

    public abstract Integer getCreditsReward();

    public abstract Material getMissionGuiIconMaterial();

    public abstract Integer getMissionGuiIconDurability();

}
