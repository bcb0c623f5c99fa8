// Stand-in server part: an offline player the server has never seen (name may be unknown).
package standin;

import java.util.UUID;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

record OfflineRef(StandinServer server, String name, UUID id) implements OfflinePlayer {
    @Override
    public boolean isOnline() {
        return getPlayer() != null;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public Player getPlayer() {
        return server.getPlayer(id);
    }

    @Override
    public long getLastPlayed() {
        return 0;
    }

    @Override
    public boolean isOp() {
        return false;
    }

    @Override
    public void setOp(boolean value) {
        // Unlike Bukkit, where offline players can be opped, this stub throws.
        throw new UnsupportedOperationException("The stand-in server keeps op only for players it has seen");
    }
}
