/*
 * Adds island value when a player who has an island kills a mob or breaks a block. For a focused
 * entity type or material, the island's count is increased and its level recalculated. The level
 * stored for that type or material is then turned into points by ValueBlocksConf and multiplied by
 * the entity, ore or crop multiplier. The result is added as extra value to the player's own
 * island, wherever the kill or break happened, and recorded for the player in
 * IslandValueCollectTask. Both handlers run at HIGHEST priority, ignore cancelled events and do
 * nothing while ValueBlocksConf is disabled.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import org.bukkit.CropState;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.ValueBlocksConf;
import org.syronex.galacticskyblock.task.IslandValueCollectTask;

public class IslandLevelEngine extends Engine
{
    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final IslandLevelEngine i = new IslandLevelEngine();

    public static IslandLevelEngine get()
    {
        return i;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onKillEntity(EntityDeathEvent event)
    {
        if (!ValueBlocksConf.get().enabled) return;
        LivingEntity entity = event.getEntity();
        // Deaths without a player killer, such as fall damage or mob kills, earn nothing.
        if (entity.getKiller() == null) return;
        Player player = entity.getKiller();
        APlayer aPlayer = APlayer.get(player);
        if (!aPlayer.hasIsland()) return;
        Island island = aPlayer.getIsland();
        island.addIfFocusedEntity(entity.getType(), 1);
        // The level is read after the recalculation, so it already includes this kill.
        island.recalculateLevel();
        Integer level = island.getEntityLevel(entity.getType());
        // A null level means the entity type has no level entry, so it earns no value.
        if (level == null) return;
        int points = ValueBlocksConf.get().getValue(level);
        if (points == 0) return;
        // Example: if the level maps to 5 points and the entity multiplier is 2, the island and
        // the player's collected total each grow by 10.
        int value = points * ValueBlocksConf.get().entityTypeMultiplier;
        island.addExtraValue(value);
        IslandValueCollectTask.get().addValueCollected(player.getUniqueId(), value);
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBreakBlock(BlockBreakEvent event)
    {
        if (!ValueBlocksConf.get().enabled) return;
        Player player = event.getPlayer();
        Block block = event.getBlock();
        Material material = block.getType();
        APlayer aPlayer = APlayer.get(player);
        if (!aPlayer.hasIsland()) return;
        Island island = aPlayer.getIsland();
        if (island.isFocusedMaterial(material))
        {
            // Ripeness is checked only for focused materials, and sugar cane is exempt; an unripe
            // crop ends the handler with no count and no value. Nether wart has four stages and is
            // ripe at data 3.
            if (isCrop(material) && !(material == Material.SUGAR_CANE_BLOCK))
            {
                // The crop stage is read from the block's legacy data byte before the block is
                // removed.
                CropState cropState = CropState.getByData(block.getData());
                if (material == Material.NETHER_WARTS ? block.getData() != 3 : cropState != CropState.RIPE) return;
            }
            island.addIfFocusedMaterial(material, 1);
            island.recalculateLevel();
        }
        // The level lookup runs for every material, so a material that is not focused but has a
        // level entry still earns value without bumping any count.
        Integer level = island.getMaterialLevel(material);
        if (level == null) return;
        int points = ValueBlocksConf.get().getValue(level);
        if (points == 0) return;
        // Any material that is not one of the ores here uses the crop multiplier, including blocks
        // that are not crops.
        int value = points * (this.isOre(material) ?
                ValueBlocksConf.get().oreBlockMultiplier : ValueBlocksConf.get().cropBlockMultiplier);
        island.addExtraValue(value);
        IslandValueCollectTask.get().addValueCollected(player.getUniqueId(), value);
    }

    public boolean isCrop(Material material)
    {
        // True exactly when the material is one of the five listed; the double negative is
        // equivalent to an equality check against each.
        return !(material != Material.CROPS &&
                  material != Material.CARROT &&
                  material != Material.POTATO &&
                  material != Material.NETHER_WARTS &&
                  material != Material.SUGAR_CANE_BLOCK);
    }

    public boolean isOre(Material material)
    {
        // True only for these six ore materials; every other material falls through to the crop
        // multiplier in onBreakBlock.
        return !(material != Material.COAL_ORE &&
                  material != Material.IRON_ORE &&
                  material != Material.GOLD_ORE &&
                  material != Material.LAPIS_ORE &&
                  material != Material.DIAMOND_ORE &&
                  material != Material.EMERALD_ORE);
    }

}
