/*
 * Pastes a schematic file at a centre location and then scans a box of blocks around the paste,
 * filling sign lines and chest contents from config, before reporting through the callback. The
 * async path loads through FaweAPI and scans a fixed box sized by the default border. The sync
 * path reads the file through WorldEdit and scans exactly the box the pasted clipboard covers.
 * Both paths end in handleIslandManipulation, which is the one place that calls the callback with
 * true.
 */
package org.syronex.galacticskyblock.handler;

import com.boydti.fawe.FaweAPI;
import com.boydti.fawe.object.schematic.Schematic;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.WorldEdit;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.extent.clipboard.Clipboard;
import com.sk89q.worldedit.extent.clipboard.io.ClipboardFormat;
import com.sk89q.worldedit.function.mask.ExistingBlockMask;
import com.sk89q.worldedit.function.operation.ForwardExtentCopy;
import com.sk89q.worldedit.function.operation.Operations;
import com.sk89q.worldedit.math.transform.AffineTransform;
import com.sk89q.worldedit.regions.Region;
import com.sk89q.worldedit.world.registry.WorldData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.block.DoubleChest;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.syronex.galacticlib.util.Callback;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.UpgradeConf;
import org.syronex.galacticskyblock.entity.wrapper.SchematicSettingsWrapper;

public class SchematicHandler {

    /**
     * Shared read-only settings; this class only hands them out through the getter.
     */
    private final SchematicSettingsWrapper schematicSettingsWrapper;
    private final File file;

    public SchematicHandler(File file, SchematicSettingsWrapper schematicSettingsWrapper) {
        this.schematicSettingsWrapper = schematicSettingsWrapper;
        this.file = file;
    }

    public SchematicSettingsWrapper getSchematicSettingsWrapper() {
        return schematicSettingsWrapper;
    }

    /**
     * The paste is issued before the clipboard null check, so a null clipboard still reports false
     * after the paste call. An IOException from loading also reports false, and any other failure
     * propagates.
     */
    public void pasteSchematicAsync(Location centerLoc, Player player, Callback<Boolean> callback) {
        try {
            Schematic schematic = FaweAPI.load(this.file);
            Clipboard clipboard = schematic.getClipboard();
            schematic.paste(new BukkitWorld(centerLoc.getWorld()), new Vector(centerLoc.getX(), centerLoc.getY(), centerLoc.getZ()));

            if (clipboard == null) {
                callback.call(false);
                return;
            }

            this.handleMinMaxCalculation(centerLoc, player, callback);
        } catch (IOException e) {
            e.printStackTrace();
            callback.call(false);
        }
    }

    public void pasteSchematicSync(Location centerLoc, Player player, Callback<Boolean> callback) throws IOException, MaxChangedBlocksException {
        Vector vector = new Vector(centerLoc.getX(), centerLoc.getY(), centerLoc.getZ());
        BukkitWorld bukkitWorld = new BukkitWorld(centerLoc.getWorld());
        WorldData worldData = bukkitWorld.getWorldData();
        Clipboard clipboard;
        // The stream is closed as soon as the clipboard is read; the paste itself works from the
        // in-memory clipboard.
        try (FileInputStream in = new FileInputStream(this.file)) {
            clipboard = ClipboardFormat.SCHEMATIC.getReader(in).read(worldData);
        }
        // A limit of -1 places no cap on changed blocks for this edit session.
        EditSession editSession = (WorldEdit.getInstance().getEditSessionFactory()).getEditSession(bukkitWorld, -1);
        AffineTransform affineTransform = new AffineTransform();
        Region region = clipboard.getRegion();
        ForwardExtentCopy copy = new ForwardExtentCopy(clipboard, region, clipboard.getOrigin(), editSession, vector);
        if (!affineTransform.isIdentity()) {
            copy.setTransform(affineTransform);
        }
        // Only non-air source blocks are copied, so air in the schematic leaves existing world
        // blocks in place.
        copy.setSourceMask(new ExistingBlockMask(clipboard));
        Operations.completeLegacy(copy);
        // The queue is flushed here so the blocks are in the world before the sign and chest scan
        // reads them.
        editSession.flushQueue();

        // The clipboard's region moved from its origin to the paste point is the box the paste changed.
        Vector min = region.getMinimumPoint().subtract(clipboard.getOrigin()).add(vector);
        // Example: a region minimum of (0,0,0), an origin of (5,0,5) and a paste point of
        // (100,64,100) give a minimum of (95,64,95).
        Vector max = region.getMaximumPoint().subtract(clipboard.getOrigin()).add(vector);
        Location minLoc = new Location(centerLoc.getWorld(), min.getBlockX(), min.getBlockY(), min.getBlockZ());
        Location maxLoc = new Location(centerLoc.getWorld(), max.getBlockX(), max.getBlockY(), max.getBlockZ());
        this.handleIslandManipulation(minLoc, maxLoc, player, callback);
    }

    private void handleMinMaxCalculation(Location centerLoc, Player player, Callback<Boolean> callback) {
        // Example: a default border size of 100 gives half = 50. A centre at x=200 then scans x
        // from 150 to 250, and y covers 0 to 254 inclusive.
        int protectionRange = UpgradeConf.get().getDefaultBorderSize();
        int half = protectionRange/2;
        Location minLoc = new Location(centerLoc.getWorld(), centerLoc.getBlockX()-half, 0, centerLoc.getBlockZ()-half);
        Location maxLoc = new Location(centerLoc.getWorld(), centerLoc.getBlockX()+half, 254, centerLoc.getBlockZ()+half);
        this.handleIslandManipulation(minLoc, maxLoc, player, callback);
    }

    private void handleIslandManipulation(Location min, Location max, Player player, Callback<Boolean> callback) {
        int minX = min.getBlockX();
        int maxX = max.getBlockX();
        int minY = min.getBlockY();
        int maxY = max.getBlockY();
        int minZ = min.getBlockZ();
        int maxZ = max.getBlockZ();

        // Sign and chest
        boolean foundSign = false, foundChest = false;

        // The label lets the scan stop all three loops at once. Blocks are visited x, then z, then
        // y, all bounds inclusive.
        search:
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                for (int y = minY; y <= maxY; y++) {
                    // The check runs before each block, so every sign or chest met before both
                    // kinds are found gets handled, not just the first of each.
                    if (foundSign && foundChest) break search;
                    Location location = new Location(min.getWorld(), x, y, z);
                    Block block = location.getBlock();

                    if (block.getType() == Material.SIGN || block.getType() == Material.SIGN_POST || block.getType() == Material.WALL_SIGN) {
                        Sign sign = (Sign) block.getState();
                        // Only keys 0 to 3 are used, because a sign has four lines and setLine
                        // rejects other indexes. "{player}" is replaced with the player's name.
                        Conf.get().signLines.entrySet().stream()
                                .filter(entry -> entry.getKey() >= 0 && entry.getKey() <= 3)
                                .forEach(entry -> {
                                    sign.setLine(entry.getKey(), TxtUtil.parseAndReplace(entry.getValue(), "{player}", player.getName()));
                                });
                        // A forced update is applied without physics, so the sign is written even
                        // if the block state changed in the meantime.
                        sign.update(true, false);
                        foundSign = true;
                    } else if (block.getType() == Material.CHEST || block.getType() == Material.TRAPPED_CHEST) {
                        Chest chest = (Chest) block.getState();
                        InventoryHolder inventoryHolder = chest.getInventory().getHolder();
                        DoubleChest doubleChest = null;
                        if (inventoryHolder instanceof DoubleChest) doubleChest = (DoubleChest) inventoryHolder;
                        // For a double chest, the combined inventory is used, so both halves are
                        // cleared and refilled together.
                        Inventory inventory = doubleChest != null ? doubleChest.getInventory() : chest.getInventory();
                        inventory.clear();
                        inventory.setContents(Conf.get().getDefaultChestItems());
                        foundChest = true;
                    }
                }
            }
        }

        // This is reached whether or not a sign or chest was found, so true only means the scan
        // finished.
        callback.call(true);
    }
}
