package org.syronex.galacticskyblock.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang.time.DurationFormatUtils;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.task.TaskTeleportTimer;

/**
 * Teleports with a warm-up of Conf.islandTeleportTimeSeconds, timed on TaskTeleportTimer's clock.
 * EngineTeleport cancels a pending teleport when the player moves, and TaskTeleportTimer carries
 * out the ones that are due.
 */
public class TeleportUtil {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //

    private static final TeleportUtil i = new TeleportUtil();

    public static TeleportUtil get() {
        return i;
    }

    // -------------------------------------------- //
    // FIELDS
    // -------------------------------------------- //

    // At most one pending teleport per player; a new one replaces the old.
    private final Map<UUID, PendingTeleport> pending = new HashMap<>();

    private static class PendingTeleport {
        private final Location location;
        private final String description;
        private final long dueMillis;

        private PendingTeleport(Location location, String description, long dueMillis) {
            this.location = location;
            this.description = description;
            this.dueMillis = dueMillis;
        }
    }

    // -------------------------------------------- //
    // TELEPORT
    // -------------------------------------------- //

    /**
     * The description names the destination in the messages ({location}); null uses the texts
     * without a destination.
     */
    public void delayedPlayerTeleport(Player player, Location location, String description) {
        APlayer aPlayer = APlayer.get(player);
        int seconds = Conf.get().islandTeleportTimeSeconds;

        if (seconds <= 0) {
            this.pending.remove(player.getUniqueId());
            aPlayer.setInTeleport(false);
            this.teleport(player, location, description);
            return;
        }

        this.pending.put(player.getUniqueId(), new PendingTeleport(location, description, TaskTeleportTimer.get().getMillis() + seconds * 1000L));
        aPlayer.setInTeleport(true);

        String time = DurationFormatUtils.formatDurationWords(seconds * 1000L, true, true);
        String msg = description == null ? LangConf.get().msgTeleportingDelayNoObject : LangConf.get().msgTeleportingDelayObject.replace("{location}", description);
        aPlayer.msg(msg.replace("{time}", time));
    }

    /**
     * Drops the player's pending teleport, if any, and tells them it was cancelled.
     */
    public void cancelTeleport(Player player) {
        if (this.pending.remove(player.getUniqueId()) == null) return;

        APlayer aPlayer = APlayer.get(player);
        aPlayer.setInTeleport(false);
        aPlayer.msg(LangConf.get().msgTeleportingCancelled);
    }

    /**
     * Carries out every pending teleport whose warm-up has ended by now (TaskTeleportTimer's
     * count of milliseconds). Players who went offline meanwhile are dropped.
     */
    public void runDueTeleports(long now) {
        Iterator<Map.Entry<UUID, PendingTeleport>> iterator = this.pending.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<UUID, PendingTeleport> entry = iterator.next();
            PendingTeleport pendingTeleport = entry.getValue();
            if (pendingTeleport.dueMillis > now) continue;
            iterator.remove();
            APlayer.get(entry.getKey()).setInTeleport(false);

            Player player = Bukkit.getPlayer(entry.getKey());
            if (player == null) continue;

            this.teleport(player, pendingTeleport.location, pendingTeleport.description);
        }
    }

    private void teleport(Player player, Location location, String description) {
        player.teleport(location);
        String msg = description == null ? LangConf.get().msgTeleporting : LangConf.get().msgTeleportingNow.replace("{location}", description);
        APlayer.get(player).msg(msg);
    }

}
