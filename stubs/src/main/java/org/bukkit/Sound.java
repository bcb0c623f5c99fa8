// Stand-in for Bukkit's org.bukkit.Sound (host API): some 1.8 sound names; sounds are recorded, not played.
package org.bukkit;

public enum Sound {
    ANVIL_USE, CHEST_CLOSE, CHEST_OPEN, CLICK, ENDERMAN_TELEPORT, EXPLODE, FIREWORK_LAUNCH, ITEM_PICKUP, LEVEL_UP,
    NOTE_BASS, NOTE_PLING, ORB_PICKUP, SUCCESSFUL_HIT, VILLAGER_NO, VILLAGER_YES
}
