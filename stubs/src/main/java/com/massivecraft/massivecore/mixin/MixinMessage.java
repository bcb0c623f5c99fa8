// Replaces MassiveCore's MixinMessage: sends parsed text or Msons (as plain text) to one sender, a player id, or everyone.
package com.massivecraft.massivecore.mixin;

import com.massivecraft.massivecore.store.SenderEntity;
import com.massivecraft.massivecore.util.IdUtil;
import com.massivecraft.massivecore.util.Txt;
import java.util.Collection;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MixinMessage {
    private static final MixinMessage i = new MixinMessage();

    public static MixinMessage get() {
        return i;
    }

    /** A CommandSender as it is; a SenderEntity, UUID or id as the online player (or console); else null. */
    public static CommandSender getSender(Object sendee) {
        if (sendee instanceof CommandSender sender) return sender;
        if (sendee instanceof SenderEntity<?> entity) return entity.getSender();
        String id = IdUtil.getId(sendee);
        if (IdUtil.CONSOLE_ID.equals(id)) return Bukkit.getConsoleSender();
        UUID uuid = IdUtil.getUuid(id);
        return uuid == null ? null : Bukkit.getPlayer(uuid);
    }

    public boolean msgOne(Object sendee, String msg, Object... args) {
        return messageOne(sendee, args.length == 0 ? Txt.parse(msg) : Txt.parse(msg, args));
    }

    public boolean msgAll(String msg, Object... args) {
        return messageAll(args.length == 0 ? Txt.parse(msg) : Txt.parse(msg, args));
    }

    public boolean messageAll(Object message) {
        for (Player player : Bukkit.getOnlinePlayers()) messageOne(player, message);
        return true;
    }

    /** Strings, Msons or collections of them; false if the sendee is offline. */
    public boolean messageOne(Object sendee, Object message) {
        CommandSender sender = getSender(sendee);
        if (sender == null) return false;
        if (message instanceof Collection<?> list) {
            for (Object line : list) sender.sendMessage(String.valueOf(line));
        } else {
            sender.sendMessage(String.valueOf(message));
        }
        return true;
    }
}
