/*
 * Singleton player collection, stored as "galacticskyblock_players", that answers island questions
 * for a player UUID or a location. The UUID lookups all pass through getIsland, which returns
 * IslandColl's none island rather than null when the UUID is null, the player has no island, or
 * that island is not normal. The other methods then test isNormal and turn the none case into 0,
 * null or an empty list.
 */
package org.syronex.galacticskyblock.coll;

import com.massivecraft.massivecore.predicate.Predicate;
import com.massivecraft.massivecore.store.SenderColl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;

public class APlayerColl extends SenderColl<APlayer> {
    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //

    private static final APlayerColl i = new APlayerColl();
    public static APlayerColl get() {
        return i;
    }

    private APlayerColl() {
        super("galacticskyblock_players");
    }

    // -------------------------------------------- //
    // PREDICATES
    // -------------------------------------------- //

    public static final Predicate<APlayer> NON_ALT_PREDICATE = aPlayer -> isNonAlt(aPlayer);

    // -------------------------------------------- //
    // METHODS
    // -------------------------------------------- //

    public int getIslandLevel(UUID playerUUID) {
        Island island = getIsland(playerUUID);
        // A player whose lookup yields the none island gets level 0.
        return island.isNormal() ? island.getLevel() : 0;
    }

    public Location getIslandCenterLocation(UUID playerUUID) {
        Island island = getIsland(playerUUID);
        return island.isNormal() ? island.getCenter() : null;
    }
    public UUID getOwnerFromLocation(Location location) {
        if (location == null) return null;

        // Locations outside the island world give null before any grid lookup is tried.
        if (!GridEngine.get().inWorld(location)) return null;

        Island island = GridEngine.get().getIslandAt(location);
        return island.isNormal() ? island.getOwnerUUID() : null;
    }

    public UUID getIslandLeader(UUID playerUUID) {
        Island island = getIsland(playerUUID);
        // The leader is taken to be the island owner's UUID.
        return island.isNormal() ? island.getOwnerUUID() : null;
    }

    public List<UUID> getIslandMembers(UUID uuid) {
        Island island = getIsland(uuid);

        List<UUID> members = new ArrayList<>();
        // The none case gets a new empty list. A normal island returns whatever its
        // getIslandMembers gives.
        if (!island.isNormal()) return members;

        return island.getIslandMembers();
    }

    public Island getIsland(UUID playerUUID) {
        if (playerUUID == null) return IslandColl.get().getNone();

        APlayer aPlayer = APlayer.get(playerUUID);

        if (!aPlayer.hasIsland()) return IslandColl.get().getNone();

        Island island = aPlayer.getIsland();
        return island.isNormal() ? island : IslandColl.get().getNone();
    }

    // -------------------------------------------- //
    // HELPER
    // -------------------------------------------- //

    private static boolean isNonAlt(APlayer aPlayer) {
        // Backs NON_ALT_PREDICATE, which keeps only players not marked as alts.
        return !aPlayer.isAlt();
    }
}
