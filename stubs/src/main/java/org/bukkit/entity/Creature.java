// Stand-in for Bukkit's org.bukkit.entity.Creature (host API).
package org.bukkit.entity;

public interface Creature extends LivingEntity {
    LivingEntity getTarget();
}
