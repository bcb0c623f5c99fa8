/*
 * Keeps each player's client-side world border matched to the island they stand on, and cancels
 * pistons, liquid flow, placing and breaking that would reach past an island's protected space.
 * Join, respawn, teleport, world-change and move handlers look up the island at the relevant
 * location through GridEngine and call sendWorldBorder or removeWorldBorder. Both of those share
 * worldBorderHash, which records per player a hash of the last border sent. Sending is skipped
 * when the hash is unchanged, and a reset is sent only when an entry exists, so repeated events
 * send nothing new. A player's entry is dropped on quit.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.util.MUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPistonExtendEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.syronex.galacticlib.nms.NmsWorldBorder;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.entity.Island;

public class BorderEngine extends Engine {

    /**
     * Single shared instance; every handler and both border methods use its one worldBorderHash.
     */
    private static final BorderEngine i = new BorderEngine();
    public static BorderEngine get() {
        return i;
    }

    /**
     * Player UUID to the hash of the island center and protection range last sent. A missing key
     * means the player currently has the default border.
     */
    private final Map<UUID, Integer> worldBorderHash = new HashMap<>();

    // -------------------------------------------------------------------------
    // Functionalities
    // -------------------------------------------------------------------------

    @EventHandler(priority = EventPriority.MONITOR)
    protected void onJoin(final PlayerJoinEvent event) {
        final Player player = event.getPlayer();
        final Island island = GridEngine.get().getIslandAt(player.getLocation());

        if (island.isNone()) {
            removeWorldBorder(player);
            return;
        }

        sendWorldBorder(player, island);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    protected void onRespawn(final PlayerRespawnEvent event) {
        final Player player = event.getPlayer();
        // Uses the respawn location rather than the player's current location, since the island is
        // judged where the player will appear.
        final Island island = GridEngine.get().getIslandAt(event.getRespawnLocation());

        if (island.isNone()) {
            removeWorldBorder(player);
            return;
        }

        sendWorldBorder(player, island);
    }

    @EventHandler(ignoreCancelled = true, priority = EventPriority.MONITOR)
    protected void onTeleport(final PlayerTeleportEvent event) {
        // Verify world border hash
        if (MUtil.isSameChunk(event) && worldBorderHash.containsKey(event.getPlayer().getUniqueId())) {
            // Skipped when the teleport stays within one chunk and a border is already recorded
            // for the player.
            return;
        }

        final Player player = event.getPlayer();

        final Island island = GridEngine.get().getIslandAt(event.getTo());
        if (island.isNone()) {
            removeWorldBorder(player);
            return;
        }

        final Island islandFrom = GridEngine.get().getIslandAt(event.getFrom());
        if (island.equals(islandFrom)) {
            // Moving within one island keeps the border already sent.
            return;
        }

        // Clearing the entry first stops sendWorldBorder from skipping on an equal hash, so the
        // new border is always sent. The reset goes out at once and the island border 2 ticks
        // later.
        removeWorldBorder(player);
        sendWorldBorder(player, island);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    protected void onWorldChange(final PlayerChangedWorldEvent event) {
        // The border is cleared only off the islands: a teleport onto an island has just sent
        // that island's border, which must stay recorded to be reset later.
        if (GridEngine.get().getIslandAt(event.getPlayer().getLocation()).isNone()) removeWorldBorder(event.getPlayer());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    protected void onMove(final PlayerMoveEvent event) {
        // Moves that stay inside one block, such as turning the head, are ignored.
        if (MUtil.isSameBlock(event)) return;

        final Player player = event.getPlayer();

        final Island island = GridEngine.get().getIslandAt(event.getTo());
        if (island.isNone()) {
            removeWorldBorder(player);
            return;
        }

        final Island islandFrom = GridEngine.get().getIslandAt(event.getFrom());
        if (island.equals(islandFrom)) {
            return;
        }

        // Unlike onTeleport there is no removal first, so an island whose hash matches the
        // recorded one gets no packet.
        sendWorldBorder(player, island);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    protected void onQuit(final PlayerQuitEvent event) {
        // Without this the entry would outlive the session, and the next join would skip sending a
        // border the new client never received.
        worldBorderHash.remove(event.getPlayer().getUniqueId());
    }

    // -------------------------------------------------------------------------
    // Actions
    // -------------------------------------------------------------------------

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    protected void onPistonExtend(final BlockPistonExtendEvent event) {
        final Block block = event.getBlock();
        // The block the last pushed block moves into. A piston pushing 2 blocks targets the block
        // 3 away in its facing direction.
        final Block targetBlock = block.getRelative(event.getDirection(), event.getLength() + 1);
        // Only an empty or liquid target is checked; any other target block leads to an early
        // return.
        if (!targetBlock.isEmpty() && !targetBlock.isLiquid()) return;

        final Island island = GridEngine.get().getIslandAt(block.getLocation());
        // A piston outside any island is left alone.
        if (island.isNone()) return;
        // Extending into the island's protected space is allowed; anything beyond it is cancelled
        // below.
        if (island.inProtectedSpace(targetBlock.getLocation())) return;

        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    protected void onFlow(final BlockFromToEvent event) {
        final Block from = event.getBlock();

        // The island is found from the source block, so liquid flowing from inside to outside the
        // protected space is stopped.
        final Island island = GridEngine.get().getIslandAt(from.getLocation());
        if (island.isNone()) return;
        else if (island.inProtectedSpace(event.getToBlock().getLocation())) return;

        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    protected void onPlace(final BlockPlaceEvent event) {
        final Block block = event.getBlock();

        final Island island = GridEngine.get().getIslandAt(block.getLocation());
        // Placing off every island is not handled here; on an island, only the protected space is
        // allowed.
        if (island.isNone()) return;
        else if (island.inProtectedSpace(block.getLocation())) return;

        event.setCancelled(true);
    }

    @EventHandler(priority = EventPriority.NORMAL, ignoreCancelled = true)
    protected void onBreak(final BlockBreakEvent event) {
        final Block block = event.getBlock();

        final Island island = GridEngine.get().getIslandAt(block.getLocation());
        // Breaking follows the same rule as placing.
        if (island.isNone()) return;
        else if (island.inProtectedSpace(block.getLocation())) return;

        event.setCancelled(true);
    }

    // -------------------------------------------------------------------------
    // World border
    // -------------------------------------------------------------------------

    public void sendWorldBorder(Player player, Island island) {
        // No border is ever recorded for the no-island value.
        if (island.isNone()) return;

        // The hash changes when either the center or the range changes, so a resized island is
        // resent.
        final int hash = Objects.hash(island.getCenter(), island.getProtectionRange());
        final Integer lastHash =  worldBorderHash.get(player.getUniqueId());
        if (lastHash != null && lastHash == hash) {
            return;
        }

        // Recorded before the delayed send runs, so calls made during the 2-tick wait do not
        // schedule a second send.
        worldBorderHash.put(player.getUniqueId(), hash);

        // Send the border 2 ticks later
        Bukkit.getScheduler().runTaskLater(GalacticSkyBlock.get(),
                () -> NmsWorldBorder.get().sendBorder(player, island.getCenter(), island.getProtectionRange()),
                2
        );
    }

    public void removeWorldBorder(Player player) {
        // The removed entry doubles as the check: players with no recorded border get no packet.
        if (worldBorderHash.remove(player.getUniqueId()) == null) return;
        // Sends a border centered at 0,0,0 in the island world with size 29999984.0 / 2.
        NmsWorldBorder.get().sendBorder(player, new Location(GalacticSkyBlock.getIslandWorld(), 0, 0, 0), 29999984.0 / 2);
    }

}
