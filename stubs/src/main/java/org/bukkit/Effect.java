// Stand-in for Bukkit's org.bukkit.Effect (host API): some 1.8 effects and particles; recorded, not drawn.
package org.bukkit;

public enum Effect {
    CLICK1, CLICK2, SMOKE, STEP_SOUND, MOBSPAWNER_FLAMES, ENDER_SIGNAL, POTION_BREAK, FIREWORKS_SPARK, CRIT, MAGIC_CRIT,
    HAPPY_VILLAGER, VILLAGER_THUNDERCLOUD, COLOURED_DUST, FLAME, PORTAL, HEART, NOTE, CLOUD, EXPLOSION, WITCH_MAGIC
}
