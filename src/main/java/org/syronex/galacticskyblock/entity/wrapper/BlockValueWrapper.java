/*
 * Pairs a block, or a spawner of a given mob, with a point value and builds the item that shows
 * it. getValueItem makes a plain item for the material, or asks GalacticLib's spawner handler for
 * a spawner item when the material is a mob spawner. It then fills the name and lore templates
 * from BlockValueConf with the readable name and the formatted value.
 */
package org.syronex.galacticskyblock.entity.wrapper;

import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.GalacticLib;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.BlockValueConf;

public class BlockValueWrapper
{
    /**
     * Null for plain blocks, in which case the display name is built from the material instead.
     */
    private final EntityType spawnerType;
    private final Material material;
    private final int value;

    public BlockValueWrapper(Material material, int value) {
        this(material, null, value);
    }

    public BlockValueWrapper(EntityType spawnerType, int value) {
        // Fixes the material to MOB_SPAWNER, which getValueItem checks to build a spawner item for
        // this mob.
        this(Material.MOB_SPAWNER, spawnerType, value);
    }

    public BlockValueWrapper(Material material, EntityType spawnerType, int value)
    {
        this.value = value;
        this.material = material;
        this.spawnerType = spawnerType;
    }

    public int getValue(){
        return this.value;
    }

    public ItemStack getValueItem()
    {
        ItemStack itemStack = new ItemStack(this.material, 1);

        if (itemStack.getType() == Material.MOB_SPAWNER)
        {
            itemStack = GalacticLib.get().getSpawnerHandler().getSpawnerItem(1, spawnerType);
        }

        // Placeholders are alternating key and value strings. A spawner type, when set, names the
        // item in place of the material, and a value of 1500 fills {value} with
        // NumberUtil.format(1500).
        List<String> placeholderList = MUtil.list("{displayName}", spawnerType == null ? Txt.getNicedEnum(material) : Txt.getNicedEnum(this.spawnerType),
                "{value}", NumberUtil.format(this.value));
        String[] placeholders = placeholderList.toArray(new String[0]);
        InventoryUtil.setDisplayName(itemStack, TxtUtil.parseAndReplace(BlockValueConf.get().displayItemName, placeholders));
        // The configured lore is copied into a new list before replacement, so the config's own
        // list is not the one handed to parseAndReplace.
        InventoryUtil.setLore(itemStack, TxtUtil.parseAndReplace(new ArrayList<>(BlockValueConf.get().displayItemLore), placeholders));

        return itemStack;
    }
}
