// Replaces MassiveCore's IdUtil: maps senders, UUIDs and player names to sender ids (uuid strings).
package com.massivecraft.massivecore.util;

import com.massivecraft.massivecore.store.SenderColl;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class IdUtil {
    public static final String CONSOLE_ID = "@console";

    /** The sender id of a Player, console, UUID, uuid-string or known player name; null if unknown. */
    public static String getId(Object object) {
        if (object == null) return null;
        if (object instanceof OfflinePlayer player) return player.getUniqueId().toString();
        if (object instanceof ConsoleCommandSender) return CONSOLE_ID;
        if (object instanceof CommandSender sender) return getId(sender.getName());
        if (object instanceof UUID uuid) return uuid.toString();
        if (!(object instanceof String string)) return null;
        if (CONSOLE_ID.equals(string)) return string;
        UUID uuid = getUuid(string);
        if (uuid != null) return uuid.toString();
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getName().equalsIgnoreCase(string)) return player.getUniqueId().toString();
        }
        return SenderColl.getIdByName(string);
    }

    public static UUID getUuid(String id) {
        if (id == null || id.length() != 36) return null;
        try {
            return UUID.fromString(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
