// Stand-in for Bukkit's org.bukkit.entity.LivingEntity (host API).
package org.bukkit.entity;

import java.util.Collection;
import java.util.Set;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Entity, Damageable, ProjectileSource {
    double getEyeHeight();
    Location getEyeLocation();
    Block getTargetBlock(Set<Material> transparent, int maxDistance);
    void setRemainingAir(int ticks);
    int getMaximumAir();
    Player getKiller();
    Collection<PotionEffect> getActivePotionEffects();
}
