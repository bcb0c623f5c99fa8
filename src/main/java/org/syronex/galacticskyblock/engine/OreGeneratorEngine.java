/*
 * A single flow listener takes the place of cobblestone forming: when water or lava flows into air
 * beside the other liquid on an island, the flow is cancelled. The target block is then set
 * directly to a weighted random pick from the weights for the island's ORE_GENERATOR upgrade
 * level.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockFromToEvent;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.UpgradeConf;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

/**
 * Cobblestone generators on islands produce blocks drawn from UpgradeConf.oreGeneratorWeights
 * for the island's ORE_GENERATOR level.
 */
public class OreGeneratorEngine extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final OreGeneratorEngine i = new OreGeneratorEngine();

    public static OreGeneratorEngine get() {
        return i;
    }

    /**
     * Only horizontal neighbours are checked, not the blocks above or below.
     */
    private static final BlockFace[] SIDES = {BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST};

    // -------------------------------------------- //
    // LISTENER
    // -------------------------------------------- //

    /**
     * A liquid flowing into an empty block next to the other liquid would form cobblestone there.
     */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onFlow(BlockFromToEvent event) {
        if (!Conf.get().useIslandUpgradableOreGenerates) return;
        Block to = event.getToBlock();
        // Only flows into air count; flows into existing blocks are left alone.
        if (to.getType() != Material.AIR) return;

        Material source = event.getBlock().getType();
        boolean lava = source == Material.LAVA || source == Material.STATIONARY_LAVA;
        if (!lava && source != Material.WATER && source != Material.STATIONARY_WATER) return;
        // Flowing lava looks for water beside the target and flowing water looks for lava, each in
        // flowing or stationary form.
        if (!this.touches(to, lava ? Material.WATER : Material.LAVA, lava ? Material.STATIONARY_WATER : Material.STATIONARY_LAVA)) return;

        Island island = GridEngine.get().getIslandAt(to.getLocation());
        if (island.isNone()) return;
        // A level without weights keeps the normal generator.
        Map<Material, Double> weights = UpgradeConf.get().oreGeneratorWeights.get(island.getUpgradeLevel(UpgradeType.ORE_GENERATOR));
        if (weights == null || weights.isEmpty()) return;

        // Cancelling stops the liquid from also moving into the block that was just set.
        event.setCancelled(true);
        to.setType(this.pick(weights));
    }

    private boolean touches(Block block, Material flowing, Material stationary) {
        for (BlockFace face : SIDES) {
            Material type = block.getRelative(face).getType();
            if (type == flowing || type == stationary) return true;
        }
        return false;
    }

    /**
     * Each material's chance is its weight over the sum of the weights.
     */
    private Material pick(Map<Material, Double> weights) {
        // With weights COBBLESTONE 3 and IRON_ORE 1 the sum is 4; a roll of 3.5 leaves 0.5 after
        // cobblestone and -0.5 after iron, so iron is picked, a chance of 1 in 4.
        double roll = ThreadLocalRandom.current().nextDouble() * weights.values().stream().mapToDouble(Double::doubleValue).sum();
        Material ret = null;
        for (Map.Entry<Material, Double> entry : weights.entrySet()) {
            ret = entry.getKey();
            roll -= entry.getValue();
            if (roll < 0) break;
        }
        // If rounding leaves the roll at 0 or above after every entry, the last entry iterated is
        // returned.
        return ret;
    }

}
