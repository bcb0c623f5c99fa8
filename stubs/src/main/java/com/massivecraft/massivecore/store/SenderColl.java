// Replaces MassiveCore's SenderColl: a creative Coll of SenderEntities keyed by player uuid string.
package com.massivecraft.massivecore.store;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.Type;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import com.massivecraft.massivecore.predicate.Predicate;
import com.massivecraft.massivecore.util.IdUtil;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SenderColl<E extends SenderEntity<E>> extends Coll<E> {
    private static final List<SenderColl<?>> instances = new CopyOnWriteArrayList<>();

    public static final Predicate<SenderEntity<?>> PREDICATE_ONLINE = SenderEntity::isOnline;
    public static final Predicate<SenderEntity<?>> PREDICATE_OFFLINE = SenderEntity::isOffline;

    public SenderColl(String name) {
        super(name);
        setCreative(true);
        instances.add(this);
    }

    /** Players, the console, UUIDs, uuid strings and known player names to the sender id. */
    @Override
    public String fixId(Object oid) {
        if (oid instanceof Entity<?> entity) return entity.getId();
        return IdUtil.getId(oid);
    }

    /** The id of a stored entity with that last known name, ignoring case. */
    public static String getIdByName(String name) {
        for (SenderColl<?> coll : instances) {
            for (SenderEntity<?> entity : coll.getAll()) {
                if (name.equalsIgnoreCase(entity.getName())) return entity.getId();
            }
        }
        return null;
    }

    public Collection<E> getAllOnline() {
        return getAll(PREDICATE_ONLINE);
    }

    /** A command Type resolving a player name or uuid to this coll's entity. */
    public Type<E> getTypeEntity() {
        return new TypeAbstract<E>(getEntityClass()) {
            @Override
            public E read(String arg, CommandSender sender) throws MassiveException {
                E ret = get(arg);
                if (ret == null) throw new MassiveException().addMsg("<b>No player matching \"<p>%s<b>\".", arg);
                return ret;
            }

            @Override
            public Collection<String> getTabList(CommandSender sender, String arg) {
                List<String> ret = new ArrayList<>();
                for (Player player : Bukkit.getOnlinePlayers()) ret.add(player.getName());
                return ret;
            }
        };
    }
}
