/*
 * Places islands on a square grid in the island world and moves players onto and off them. A new
 * island takes the next free grid point, found by walking a spiral from the last stored location
 * and skipping points that already have an island record, have solid blocks near the centre, or
 * are waiting for chunk deletion. The schematic is pasted asynchronously, and the island record,
 * home and leader role are set in the paste callback. Location lookups go through IslandColl and
 * return its none island instead of null. Home teleports pick a safe spot, build a glowstone floor
 * if none exists, then fire a cancellable pre-teleport event before the delayed teleport.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.ps.PS;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Boat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;
import org.bukkit.material.SimpleAttachableMaterialData;
import org.bukkit.material.TrapDoor;
import org.syronex.galacticlib.util.Callback;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.DataConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.wrapper.IslandPositionWrapper;
import org.syronex.galacticskyblock.entity.wrapper.SchematicSettingsWrapper;
import org.syronex.galacticskyblock.event.IslandNewEvent;
import org.syronex.galacticskyblock.event.IslandPreTeleportEvent;
import org.syronex.galacticskyblock.event.IslandResetEvent;
import org.syronex.galacticskyblock.handler.SchematicHandler;
import org.syronex.galacticskyblock.object.Rel;
import org.syronex.galacticskyblock.task.DeleteIslandChunkTask;
import org.syronex.galacticskyblock.util.TeleportUtil;

public class GridEngine extends Engine {

    private static final GridEngine i = new GridEngine();
    private final GalacticSkyBlock plugin = GalacticSkyBlock.get();

    public static GridEngine get() {
        return i;
    }

    /**
     * The grid point is chosen and saved as DataConf's last location before the paste starts. The
     * island record only exists once the paste callback runs, so callers get it through the
     * callback and not as a return value.
     */
    public void newIsland(Player player, SchematicHandler schematic, String islandName, Callback<Island> callback) {
        SchematicSettingsWrapper schematicSettingsWrapper = schematic.getSchematicSettingsWrapper();
        UUID ownerUUID = player.getUniqueId();
        APlayer aPlayer = APlayer.get(player);
        Location nextLocation = getNextIslandLocation();
        // SchematicEngine's generating flag is raised before each paste and lowered first thing in
        // the callback; the callback does not look at the success value.
        SchematicEngine.get().setGeneratingIsland(true);
        schematic.pasteSchematicAsync(nextLocation, player, success -> {
            SchematicEngine.get().setGeneratingIsland(false);
            // The schematic has now been pasted
            Island island = addIsland(nextLocation.getBlockX(), nextLocation.getBlockZ(), ownerUUID, islandName);
            // Home is the grid point plus the schematic's home offsets, e.g. point (400, 100, 0)
            // with offsets (2, 1, -3) gives a home at (402, 101, -3).
            Location homeLocation = nextLocation.clone();
            homeLocation.add(schematicSettingsWrapper.getHomeOffsetX(), schematicSettingsWrapper.getHomeOffsetY(),
                    schematicSettingsWrapper.getHomeOffsetZ());
            island.setIslandHome(PS.valueOf(homeLocation));
            aPlayer.setIsland(island);
            aPlayer.setRole(Rel.LEADER);
            LibUtil.callEvent(new IslandNewEvent(player, schematic, island));
            // Send the message after a short delay
            Bukkit.getScheduler().runTaskLater(plugin, () -> aPlayer.msg(TxtUtil.parse(LangConf.get().msgPostIslandCreate)), 10L);
            // Call the post-generate callback
            callback.call(island);
        });
    }

    public void generateIsland(Player player) {
        generateIsland(SchematicEngine.get().getDefaultSchematic(), player);
    }

    public void generateIsland(SchematicHandler schematic, Player player) {
        SchematicSettingsWrapper schematicSettingsWrapper = schematic.getSchematicSettingsWrapper();
        APlayer aPlayer = APlayer.get(player);
        Island island = aPlayer.getIsland();
        // A player with no island gets nothing; the method returns without pasting.
        if (island.isNone()) return;
        Location location = island.getCenter();
        SchematicEngine.get().setGeneratingIsland(true);
        schematic.pasteSchematicAsync(location, player, success -> {
            SchematicEngine.get().setGeneratingIsland(false);
            // The schematic has now been pasted
            Location homeLocation = island.getCenter().clone();
            homeLocation.add(schematicSettingsWrapper.getHomeOffsetX(), schematicSettingsWrapper.getHomeOffsetY(),
                    schematicSettingsWrapper.getHomeOffsetZ());
            island.setIslandHome(PS.valueOf(homeLocation));
            LibUtil.callEvent(new IslandResetEvent(player, location, island));
            // Send the message after a short delay
            Bukkit.getScheduler().runTaskLater(plugin, () -> aPlayer.msg(TxtUtil.parse(LangConf.get().msgPostIslandCreate)), 10L);
        });
    }

    public boolean onGrid(Location loc) {
        int x = loc.getBlockX();
        int z = loc.getBlockZ();
        return onGrid(x, z);
    }

    /**
     * True only when both x and z, minus their offsets, are exact multiples of islandDistance.
     * With offset 0 and distance 200, (400, -200) is on the grid, because -200 % 200 is 0 in Java,
     * while (450, 0) is not. An islandDistance of 0 would throw ArithmeticException from the int
     * modulo.
     */
    public boolean onGrid(int x, int z) {
        if ((x - Conf.get().islandXOffset) % Conf.get().islandDistance != 0) {
            return false;
        }
        // check z
        if ((z - Conf.get().islandZOffset) % Conf.get().islandDistance == 0) {
            return true;
        }
        return false;
    }

    public Island getIslandAt(Location location) {
        if (location == null) return IslandColl.get().getNone();
        // Null locations and locations in other worlds both give the none island, never null.
        if (!inWorld(location)) return IslandColl.get().getNone();
        return getIslandAt(location.getBlockX(), location.getBlockZ());
    }

    public boolean inWorld(Location loc) {
        return loc.getWorld().equals(GalacticSkyBlock.getIslandWorld());
    }

    public Island getIslandAt(int x, int z) {
        Island island = IslandColl.get().getIsland(GalacticSkyBlock.getIslandWorld(), x, z);
        // IslandColl gives a candidate for the coordinates; it is kept only if it is a normal
        // island and the point lies inside its island space, otherwise the none island is
        // returned.
        if (island.isNormal() && island.inIslandSpace(x, z)) return island;
        return IslandColl.get().getNone();
    }

    /**
     * Returns null both when no island is at the location and when the location is in another
     * world.
     */
    public UUID getOwnerOfIslandAt(Location location) {
        Island island = getIslandAt(location);
        if (island.isNormal()) return island.getOwnerUUID();
        return null;
    }

    /**
     * If the owner already has a normal island centred exactly on (x, z), that island is returned
     * untouched, so a repeat call does not reset it. Otherwise the record for this world and
     * position is fetched from IslandColl, with true as the second argument, and reset with
     * loadDefaultIsland.
     */
    public Island addIsland(int x, int z, UUID owner, String name) {
        Island island = IslandColl.get().getIsland(owner);
        if (
                island.isNormal() &&
                island.getCenter().getBlockX() == x &&
                island.getCenter().getBlockZ() == z
        ) return island;
        island = IslandColl.get().get(new IslandPositionWrapper(GalacticSkyBlock.getIslandWorld(), x, z), true);
        island.loadDefaultIsland(name, x, z, owner);
        return island;
    }

    public void deleteIsland(Location loc) {
        Island island = getIslandAt(loc);
        if (island.isNormal()) island.detach();
    }

    public Island getIsland(UUID owner) {
        if (Objects.isNull(owner)) return IslandColl.get().getNone();
        return APlayer.get(owner).getIsland();
    }

    /**
     * Only player roles change here; this method does not write the island's owner UUID. The old
     * owner drops to the configured default role, or to a null role when there is no new owner.
     * The new owner becomes LEADER only on a normal island.
     */
    public void setIslandOwner(Island island, UUID newOwner) {
        UUID oldOwner = island.getOwnerUUID();
        if (oldOwner != null) APlayer.get(oldOwner).setRole(newOwner == null ? null : Conf.get().defaultPlayerRole);
        if (newOwner != null && island.isNormal()) APlayer.get(newOwner).setRole(Rel.LEADER);
    }

    public boolean islandAtLocation(Location loc) {
        // A null location counts as occupied, so the spiral search steps past it instead of using
        // it.
        if (loc == null) return true;
        // get center of island
        loc = getClosestIsland(loc);
        // check island instance
        if (getIslandAt(loc).isNormal()) return true;
        // check physical blocks around the center
        int px = loc.getBlockX();
        int pz = loc.getBlockZ();
        if (!loc.getBlock().isEmpty() && !loc.getBlock().isLiquid()) return true;
        // Scans an 11 by 11 column around the centre from y 10 to 255, up to 11 × 11 × 246 =
        // 29,766 block lookups for each free grid point. Any block that is neither empty nor
        // liquid marks the spot as taken, so stray builds or leftovers block a new island there.
        for (int x = -5; x <= 5; x++) {
            for (int y = 10; y <= 255; y++) {
                for (int z = -5; z <= 5; z++) {
                    if (
                            !loc.getWorld().getBlockAt(x + px, y, z + pz).isEmpty() &&
                            !loc.getWorld().getBlockAt(x + px, y, z + pz).isLiquid()
                    ) return true;
                }
            }
        }
        return false;
    }
    
    public Location getClosestIsland(Location location) {
        return IslandColl.get().getNearestIslandPosition(location.getWorld(), location.getBlockX(), location.getBlockZ()).getLocation();
    }

    /**
     * Looks at three blocks: the one below (ground), the one at the location (feet) and the one
     * above (head).
     */
    public boolean isSafeLocation(Location l) {
        if (l == null)
            return false;

        Block ground = l.getBlock().getRelative(BlockFace.DOWN);
        Block feet = l.getBlock();
        Block head = l.getBlock().getRelative(BlockFace.UP);
        Material groundType = ground.getType();
        Material feetType = feet.getType();
        Material headType = head.getType();

        // Portals
        if (feetType == Material.PORTAL || headType == Material.PORTAL || groundType == Material.PORTAL) {
            return false;
        }
        if (feetType == Material.ENDER_PORTAL || headType == Material.ENDER_PORTAL
                || groundType == Material.ENDER_PORTAL) {
            return false;
        }

        // Air and attachable blocks (only closed trap doors are allowed)
        if (ground.getType() == Material.AIR) {
            return false;
        }
        // Uses the legacy MaterialData of the ground's block state to spot attachable blocks such
        // as buttons, ladders and trap doors.
        MaterialData md = ground.getState().getData();
        if (md instanceof SimpleAttachableMaterialData) {
            if (md instanceof TrapDoor) {
                TrapDoor trapDoor = (TrapDoor) md;
                if (trapDoor.isOpen()) {
                    return false;
                }
            } else {
                return false;
            }
        }

        // Don't spawn on fences, signs, liquids or other unsuitable ground
        if (groundType == Material.CACTUS || groundType == Material.BOAT || groundType == Material.FENCE
                || groundType == Material.NETHER_FENCE || groundType == Material.SIGN_POST
                || groundType == Material.WALL_SIGN || groundType == Material.WATER
                || groundType == Material.STATIONARY_WATER || groundType == Material.LAVA
                || groundType == Material.STATIONARY_LAVA || groundType == Material.WATER_LILY) {
            return false;
        }

        // The two blocks to stand in must not be solid (signs are fine)
        if (feetType.isSolid() && feetType != Material.SIGN_POST && feetType != Material.WALL_SIGN)
            return false;
        if (headType.isSolid() && headType != Material.SIGN_POST && headType != Material.WALL_SIGN)
            return false;

        // Made it this far then it must be okay!
        return true;
    }

    /**
     * Tries, in order: the stored home; one block above it; the island centre shifted by 0.5 to
     * stand mid-block; every height from 1 to 254 on that column; and finally a built platform.
     * Each spot that is found, apart from an unchanged stored home, is saved back as the island
     * home, so the next call succeeds on the first check.
     */
    public Location getSafeHomeLocation(Island island) {
        Location home = island.getIslandHome();
        if (home != null) {
            if (isSafeLocation(home)) return home.clone();
            // try a block up
            Location homePlusOne = home.clone().add(0, 1, 0);
            if (isSafeLocation(homePlusOne)) {
                island.setIslandHome(PS.valueOf(homePlusOne));
                return homePlusOne.clone();
            }
        }
        home = island.getCenter().clone();
        home.setX(home.getX() + 0.5);
        home.setZ(home.getZ() + 0.5);
        if (isSafeLocation(home)) {
            island.setIslandHome(PS.valueOf(home));
            return home;
        }
        // Look for free space and stay on that column
        for (int y = 1; y < 255; y++) {
            // Each height works on a fresh clone, so the location saved for an earlier island home
            // is never changed in place.
            home = home.clone();
            home.setY(y);
            if (isSafeLocation(home)) {
                island.setIslandHome(PS.valueOf(home));
                return home.clone();
            }
        }
        // Just put some ground under the player if there is nothing
        // available
        home.setY(Conf.get().islandHeight);
        home.getBlock().setType(Material.GLOWSTONE);
        home.clone().add(0, 1, 0).getBlock().setType(Material.AIR);
        home.clone().add(0, 2, 0).getBlock().setType(Material.AIR);
        island.setIslandHome(PS.valueOf(home));
        return home;
    }

    public void homeTeleport(Player player) {
        homeTeleport(player, null);
    }

    public void homeTeleport(Player player, Island island) {
        APlayer aPlayer = APlayer.get(player);
        // With no island given, the player's own island is used.
        if (island == null) island = aPlayer.getIsland();
        // The safe home is worked out before the event fires, so blocks may already have been
        // placed even if a listener cancels the teleport.
        Location home = getSafeHomeLocation(island);
        // Remove the boat the player is riding and give it back as an item
        if (player.isInsideVehicle()) {
            Entity boat = player.getVehicle();
            // Only boats are removed and given back as one boat item; other vehicles are left as
            // they are.
            if (boat instanceof Boat) {
                player.leaveVehicle();
                boat.remove();
                player.getInventory().addItem(new ItemStack(Material.BOAT, 1));
                player.updateInventory();
            }
        }
        // Check if can teleport
        IslandPreTeleportEvent islandPreTeleportEvent = new IslandPreTeleportEvent(island, player, IslandPreTeleportEvent.Reason.HOME, home);
        LibUtil.callEvent(islandPreTeleportEvent);
        if (islandPreTeleportEvent.isCancelled()) return;
        // Add delayed warp
        TeleportUtil.get().delayedPlayerTeleport(player, islandPreTeleportEvent.getLocation(), island.describeTo(aPlayer));
    }

    /**
     * Needs all three: a normal island at the player's location, the player inside its island
     * space, and the player being a member of it.
     */
    public boolean inIslandSpace(Player player) {
        if (player == null) return false;
        Island island = getIslandAt(player.getLocation());
        return island.isNormal() &&
               island.inIslandSpace(player.getLocation()) &&
               island.isIslandMember(player.getUniqueId());
    }

    public boolean playerIsOnOwnIsland(Player player) {
        return locationIsOnOwnIsland(player, player.getLocation());
    }

    public boolean locationIsOnOwnIsland(Player player, Location loc) {
        APlayer aPlayer = APlayer.get(player);
        // Checks the location against the player's own island, not against whatever island is at
        // that location.
        Island island = aPlayer.getIsland();
        if (island.isNormal()) return island.inIslandSpace(loc);
        return false;
    }

    public boolean isOnOwnersIsland(Player owner, Player target) {
        // Both players must be in the island world; the owner's island is then looked up by UUID
        // and the target's location is tested against its island space.
        if (this.inWorld(target.getLocation()) && this.inWorld(owner.getLocation())) {
            Island island = IslandColl.get().getIsland(owner.getUniqueId());
            return island.inIslandSpace(target.getLocation());
        }
        return false;
    }

    public List<Player> getPlayersOnIsland(Island island) {
        // Tests every online player, whatever world they are in, against the island's space.
        return Bukkit.getOnlinePlayers().stream()
                .filter(player -> island.inIslandSpace(player.getLocation()))
                .collect(Collectors.toList());
    }

    public void removeExternalPlayersFromIsland(Island island) {
        this.getPlayersOnIsland(island)
                .stream()
                .filter(player -> !island.isIslandMember(player.getUniqueId()) && !APlayer.get(player).isOverriding())
                .forEach(player -> Conf.get().sendPlayerToSpawn(player));
    }

    public void removePlayersFromIsland(Island island) {
        this.getPlayersOnIsland(island)
                .forEach(player -> Conf.get().sendPlayerToSpawn(player));
    }

    public int getIslandCount() {
        // Counts only island records that have an owner UUID, not every record in the collection.
        return getOwnedIslands().size();
    }

    public List<Island> getOwnedIslands() {
        return IslandColl.get().getAll()
                .stream()
                .filter(island -> island.getOwnerUUID() != null)
                .collect(Collectors.toList());
    }

    public void setIslandName(UUID owner, String name) {
        Island island = getIsland(owner);
        // A missing island or a name that is already taken leaves the name unchanged, with no
        // feedback to the caller.
        if (!island.isNormal() || IslandColl.get().isNameTaken(name)) return;
        island.setName(name);
    }

    private Location getNextIslandLocation() {
        Location last = DataConf.get().getLastLocation();
        // With no stored last location, the search starts at the grid offsets plus the configured
        // start point, at islandHeight.
        if (last == null) {
            last = new Location(GalacticSkyBlock.getIslandWorld(), Conf.get().islandXOffset + Conf.get().startX,
                    Conf.get().islandHeight, Conf.get().islandZOffset + Conf.get().startZ);
        }
        Location next = last.clone();
        // The search starts at the last used point itself, so that point is checked again and
        // skipped when it is still occupied. A point that is empty but waiting for chunk deletion
        // is skipped too.
        while (islandAtLocation(next) || DeleteIslandChunkTask.get().isIslandLocationPendingDelete(next)) {
            next = getNextGridLocation(next);
        }
        // The chosen point is stored at once, before any island exists there.
        DataConf.get().setLastIslandLocation(next);
        return next;
    }

    private Location getNextGridLocation(Location lastCenterLocation) {
        int x = lastCenterLocation.getBlockX();
        int z = lastCenterLocation.getBlockZ();
        Location nextIslandPosition = lastCenterLocation.clone();
        // Walks an outward square spiral using raw block coordinates, so with non-zero offsets the
        // turns happen around the world origin and not the grid origin. With distance 100 from (0,
        // 0): (0, 100), (100, 100), (100, 0), (100, -100), (0, -100), (-100, -100), (-100, 0),
        // (-100, 100), then (-100, 200) to begin the next ring.
        if (x < z) {
            if (-1 * x < z) {
                // It's time to move x!
                nextIslandPosition.setX(nextIslandPosition.getX() + Conf.get().islandDistance);
            } else {
                // It's time to move z!
                nextIslandPosition.setZ(nextIslandPosition.getZ() + Conf.get().islandDistance);
            }
        } else if (x > z) {
            if (-1 * x >= z) {
                // It's time to move x
                nextIslandPosition.setX(nextIslandPosition.getX() - Conf.get().islandDistance);
            } else {
                // It's time to move z
                nextIslandPosition.setZ(nextIslandPosition.getZ() - Conf.get().islandDistance);
            }
        } else {
            // x equals z: on the diagonal of the spiral
            if (x <= 0) {
                // Move z up
                nextIslandPosition.setZ(nextIslandPosition.getZ() + Conf.get().islandDistance);
            } else {
                // Move z down
                nextIslandPosition.setZ(nextIslandPosition.getZ() - Conf.get().islandDistance);
            }
        }
        return nextIslandPosition;
    }


}
