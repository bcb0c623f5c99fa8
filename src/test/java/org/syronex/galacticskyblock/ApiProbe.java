package org.syronex.galacticskyblock;

import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.api.SkyBlockAPI;
import org.syronex.galacticskyblock.object.IslandPerm;

/**
 * Stands for another plug-in calling SkyBlockAPI (run in the server's loader by ServerHarness.probe) with the
 * arguments player, other player, island lookup text (name, player or id; its id, or else the text, is the id whose
 * online players are listed); prints the answers to the console as info/lookup/perm lines.
 */
public class ApiProbe implements Consumer<String[]> {

    @Override
    public void accept(String[] a) {
        Player p = Bukkit.getPlayerExact(a[0]);
        Location other = Bukkit.getPlayerExact(a[1]).getLocation();
        OfflinePlayer leader = SkyBlockAPI.getIslandLeader(p);
        say("info", a[0], SkyBlockAPI.hasIsland(p), SkyBlockAPI.getIslandMemberCount(p), SkyBlockAPI.getOnlineIslandMemberCount(p),
                SkyBlockAPI.getIslandName(p), leader == null ? null : leader.getName());
        String id = SkyBlockAPI.getIslandId(a[2]);
        say("lookup", a[0], SkyBlockAPI.getIslandId(p.getLocation()), id, SkyBlockAPI.isSameLand(p.getLocation(), other),
                SkyBlockAPI.isInIslandWorld(p.getLocation()), SkyBlockAPI.isOnIsland(p),
                SkyBlockAPI.getListOfOnlinePlayers(id == null ? a[2] : id).stream().map(Player::getName).toList());
        say("perm", a[0], SkyBlockAPI.canAccess(p, other), SkyBlockAPI.hasPerm(p, IslandPerm.BREAK),
                SkyBlockAPI.hasPerm(p, IslandPerm.PLACE, other, true));
    }

    private static void say(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object o : parts) line.append(line.length() == 0 ? "" : " ").append(o);
        Bukkit.getConsoleSender().sendMessage(line.toString());
    }
}
