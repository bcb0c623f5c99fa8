// Replaces galacticlib's ExpUtil: total experience points from level and progress (1.8 curve).
package org.syronex.galacticlib.util;

import org.bukkit.entity.Player;

public final class ExpUtil {
    private ExpUtil() {}

    /** Points needed to go from this level to the next. */
    private static int getExpToNext(int level) {
        if (level >= 31) return 9 * level - 158;
        if (level >= 16) return 5 * level - 38;
        return 2 * level + 7;
    }

    public static int getTotalExperience(Player player) {
        int level = player.getLevel();
        int total = Math.round(getExpToNext(level) * player.getExp());
        for (int l = 0; l < level; l++) total += getExpToNext(l);
        return total;
    }

    public static void setTotalExperience(Player player, int exp) {
        int remaining = Math.max(0, exp);
        player.setExp(0);
        player.setLevel(0);
        player.setTotalExperience(0);
        int level = 0;
        while (remaining >= getExpToNext(level)) {
            remaining -= getExpToNext(level);
            level++;
        }
        player.setLevel(level);
        player.setExp((float) remaining / getExpToNext(level));
        player.setTotalExperience(Math.max(0, exp));
    }
}
