// Replaces MassiveCore's PredicateVisibleTo: whether a watchee (player or sender entity) is visible to a watcher.
package com.massivecraft.massivecore.predicate;

import com.massivecraft.massivecore.store.SenderEntity;
import org.bukkit.entity.Player;

public class PredicateVisibleTo implements Predicate<Object> {
    private final Object watcher;

    public static PredicateVisibleTo get(Object watcher) {
        return new PredicateVisibleTo(watcher);
    }

    private PredicateVisibleTo(Object watcher) {
        this.watcher = watcher;
    }

    @Override
    public boolean apply(Object watchee) {
        Player watcherPlayer = asPlayer(watcher), watcheePlayer = asPlayer(watchee);
        return watcherPlayer == null || watcheePlayer == null || watcherPlayer.canSee(watcheePlayer);
    }

    private static Player asPlayer(Object object) {
        if (object instanceof Player player) return player;
        if (object instanceof SenderEntity<?> entity) return entity.getPlayer();
        return null;
    }
}
