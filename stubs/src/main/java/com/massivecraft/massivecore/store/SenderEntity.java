// Replaces MassiveCore's SenderEntity: an entity whose id is a player's uuid string (or "@console"), with player helpers.
package com.massivecraft.massivecore.store;

import com.massivecraft.massivecore.Named;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.IdUtil;
import com.massivecraft.massivecore.util.PermissionUtil;
import com.massivecraft.massivecore.util.Txt;
import java.util.Collection;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class SenderEntity<E extends SenderEntity<E>> extends Entity<E> implements Named {
    // The player's last known name, so names resolve while offline.
    private String lastName;

    @Override
    void loadBase(E that) {
        lastName = ((SenderEntity<?>) that).lastName;
    }

    public UUID getUuid() {
        return IdUtil.getUuid(getId());
    }

    /** Callers go on to use getPlayer(), so only an online player counts. */
    public boolean isPlayer() {
        return getPlayer() != null;
    }

    public Player getPlayer() {
        UUID uuid = getUuid();
        return uuid == null ? null : Bukkit.getPlayer(uuid);
    }

    public CommandSender getSender() {
        if (IdUtil.CONSOLE_ID.equals(getId())) return Bukkit.getConsoleSender();
        return getPlayer();
    }

    public boolean isOnline() {
        return getSender() != null;
    }

    public boolean isOffline() {
        return !isOnline();
    }

    @Override
    public String getName() {
        Player player = getPlayer();
        if (player != null && !player.getName().equals(lastName)) {
            lastName = player.getName();
            changed();
        }
        if (lastName != null) return lastName;
        UUID uuid = getUuid();
        OfflinePlayer offline = uuid == null ? null : Bukkit.getOfflinePlayer(uuid);
        return offline != null && offline.getName() != null ? offline.getName() : getId();
    }

    /** Last time seen online, epoch millis (now while online). */
    public Long getLastPlayed() {
        if (isOnline()) return System.currentTimeMillis();
        UUID uuid = getUuid();
        OfflinePlayer offline = uuid == null ? null : Bukkit.getOfflinePlayer(uuid);
        return offline == null ? null : offline.getLastPlayed();
    }

    public boolean msg(String msg) {
        return message(Txt.parse(msg));
    }

    public boolean msg(String msg, Object... args) {
        return message(Txt.parse(msg, args));
    }

    public boolean msg(Collection<String> msgs) {
        return message(msgs.stream().map(Txt::parse).toList());
    }

    /** A String, an Mson or a collection of them; false when offline. */
    public boolean message(Object message) {
        return MixinMessage.get().messageOne(getSender(), message);
    }

    public boolean hasPermission(Object permission, boolean verbose) {
        CommandSender sender = getSender();
        return sender != null && PermissionUtil.hasPermission(sender, permission, verbose);
    }

    /** When offline the answer is defaultIfOffline. */
    public boolean hasPermission(String permission, boolean defaultIfOffline, boolean verbose) {
        CommandSender sender = getSender();
        return sender == null ? defaultIfOffline : PermissionUtil.hasPermission(sender, permission, verbose);
    }
}
