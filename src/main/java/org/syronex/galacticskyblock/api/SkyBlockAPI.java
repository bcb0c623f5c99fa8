package org.syronex.galacticskyblock.api;

import com.massivecraft.massivecore.MassiveException;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.object.IslandPerm;

/**
 * Static entry points for other plugins. Each call reads the current player and grid state through
 * APlayer, GridEngine and IslandColl, and caches nothing itself.
 */
public class SkyBlockAPI {

    // -------------------------------------------- //
    // PLAYER / ISLAND
    // -------------------------------------------- //

    /**
     * Check whether the player has an Island
     *
     * @param player the player
     * @return true if the player has an island, false otherwise
     */
    public static boolean hasIsland(Player player) {
        return APlayer.get(player).hasIsland();
    }

    /**
     * Get the current member size on the player's island
     *
     * @param player the player
     * @return UNKNOWN -1 if the player does not have an island, otherwise the current size of the island
     */
    public static int getIslandMemberCount(Player player) {
        APlayer aPlayer = APlayer.get(player);
        // -1 marks a player with no island. The online count below returns 0 in the same case
        // instead.
        if (!aPlayer.hasIsland()) return -1;
        return aPlayer.getIsland().getCurrentMemberSize();
    }

    /**
     * Get the current online member size on the player's island
     *
     * @param player the player
     * @return 0 if the player does not have an island, otherwise the current online size of the island
     */
    public static int getOnlineIslandMemberCount(Player player) {
        APlayer aPlayer = APlayer.get(player);
        // 0 here cannot tell "no island" apart from "nobody online"; check hasIsland first when
        // that matters.
        if (!aPlayer.hasIsland()) return 0;
        return aPlayer.getIsland()
                .getOnlinePlayers()
                .size();
    }

    /**
     * Get the name of the player's Island
     *
     * @param player the player
     * @return NULL if the player does not have an island, otherwise the name of his island
     */
    public static String getIslandName(Player player) {
        APlayer aPlayer = APlayer.get(player);
        if (!aPlayer.hasIsland()) return null;
        return aPlayer.getIsland().getName();
    }

    /**
     * Get the leader of the player's Island
     *
     * @param player the player
     * @return NULL if the player does not have an island, otherwise the leader of his island
     */
    public static OfflinePlayer getIslandLeader(Player player) {
        APlayer aPlayer = APlayer.get(player);
        if (!aPlayer.hasIsland()) return null;

        // The leader is resolved by UUID, so an OfflinePlayer comes back even when the leader is
        // not online.
        return Bukkit.getOfflinePlayer(aPlayer.getIsland()
                .getLeader()
                .getUuid());
    }

    /**
     * Get the entity id of the island
     *
     * @param location the location
     * @return NULL if the location is not on an island, otherwise the id of the island
     */
    public static String getIslandId(Location location) {
        Island island = GridEngine.get().getIslandAt(location);
        if (island == null) return null;
        return island.getId();
    }

    /**
     * Get the entity id of the island
     *
     * @param islandName the name of the island
     * @return NULL if there is no island with this name, otherwise the id of the island
     */
    public static String getIslandId(String islandName) {
        try {
            // The name is parsed the same way an island command argument is, with no sender. A
            // failed parse throws MassiveException and becomes null below.
            Island island = TypeIsland.get().read(islandName, null);
            // The None island counts as "no island with this name".
            if (island.isNone()) return null;

            return island.getId();
        } catch (MassiveException e) {
            return null;
        }
    }

    /**
     * Check whether the player is authorized at the given location
     *
     * @param player   the player
     * @param location the location
     * @return true if the player is authorized, false otherwise
     */
    public static boolean canAccess(Player player, Location location) {
        Island island = GridEngine.get().getIslandAt(location);
        APlayer aPlayer = APlayer.get(player);
        // Access means either BREAK or PLACE is granted. Verbose is false, so the player gets no
        // message.
        return island.hasPerm(aPlayer, IslandPerm.BREAK, false) ||
                island.hasPerm(aPlayer, IslandPerm.PLACE, false);
    }

    /**
     * Check whether the two given locations are on the same island
     *
     * @param location1 the first location
     * @param location2 the second location
     * @return true if the two locations are on the same island, false otherwise
     */
    public static boolean isSameLand(Location location1, Location location2) {
        // Each location goes through the same grid lookup, so the result follows the island grid
        // rather than the distance between the two points.
        return GridEngine.get().getIslandAt(location1).equals(GridEngine.get().getIslandAt(location2));
    }

    /**
     * Get a list of all online players of this island.
     *
     * @param islandId the id of the island
     * @return a list of all online players of this island.
     */
    public static List<Player> getListOfOnlinePlayers(String islandId) {
        // Passing false keeps the lookup from creating an island for an unknown id.
        Island island = IslandColl.get().get(islandId, false);
        // An unknown id gives a new empty list, never null.
        if (island == null) return new ArrayList<>();
        return island.getOnlinePlayers();
    }

    /**
     * Check whether the given location is in the island world
     *
     * @param location the location
     * @return true if the location is in the island world, false otherwise
     */
    public static boolean isInIslandWorld(Location location) {
        return GridEngine.get().inWorld(location);
    }

    /**
     * Check whether the player is in an island
     *
     * @param player the player
     * @return true if the player is in an island, false otherwise
     */
    public static boolean isOnIsland(Player player) {
        return GridEngine.get().inIslandSpace(player);
    }

    // -------------------------------------------- //
    // ISLAND PERMISSION
    // -------------------------------------------- //

    /**
     * Check whether the player has permission to perform an action on his island at his location
     *
     * @param player     the player
     * @param islandPerm the IslandPermission, the player must have
     * @return true if the player has permission, false otherwise
     */
    public static boolean hasPerm(Player player, IslandPerm islandPerm) {
        // Uses the player's current location and stays silent on denial.
        return hasPerm(player, islandPerm, player.getLocation());
    }

    /**
     * Check whether the player has the given permission to perform an action at the given location of his island
     *
     * @param player     the player
     * @param islandPerm the IslandPermission, the player must have
     * @param location   the location, the player has to be
     * @return true if the player has permission, false otherwise
     */
    public static boolean hasPerm(Player player, IslandPerm islandPerm, Location location) {
        // Defaults verbose to false, so a denial sends no message.
        return hasPerm(player, islandPerm, location, false);
    }

    /**
     * Check whether the player has permission to perform an action on his island at his location
     *
     * @param player     the player
     * @param islandPerm the IslandPermission, the player must have
     * @param verbose    true if the player should see an error message, false otherwise
     * @return true if the player has permission, false otherwise
     */
    public static boolean hasPerm(Player player, IslandPerm islandPerm, boolean verbose) {
        // Uses the player's current location.
        return hasPerm(player, islandPerm, player.getLocation(), verbose);
    }

    /**
     * Check whether the player has the given permission to perform an action at the given location of his island
     *
     * @param player     the player
     * @param islandPerm the IslandPermission, the player must have
     * @param location   the location, the player has to be
     * @param verbose    true if the player should see an error message, false otherwise
     * @return true if the player has permission, false otherwise
     */
    public static boolean hasPerm(Player player, IslandPerm islandPerm, Location location, boolean verbose) {
        // The permission is checked on the island at the location, not necessarily the player's
        // own island.
        Island island = GridEngine.get().getIslandAt(location);
        APlayer aPlayer = APlayer.get(player);
        return island.hasPerm(aPlayer, islandPerm, verbose);
    }

}
