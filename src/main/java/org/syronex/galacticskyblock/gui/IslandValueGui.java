/*
 * Shows the configured block values as a paged list, one entry per BlockValueWrapper in the order
 * BlockValueConf returns them, each drawn with its own value item and framed by the configured
 * action buttons.
 */
package org.syronex.galacticskyblock.gui;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.configuration.Clickable;
import org.syronex.galacticlib.gui.types.PageGui;
import org.syronex.galacticskyblock.entity.BlockValueConf;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.wrapper.BlockValueWrapper;

public class IslandValueGui extends PageGui<BlockValueWrapper>
{
    private final List<BlockValueWrapper> blockValueWrappers;

    // -------------------------------------------- //
    // CONSTRUCTOR
    // -------------------------------------------- //

    public IslandValueGui(Player player)
    {
        super(player, InventoryConf.get().islandValueGui);

        // The wrapper list is fetched once here and reused for every page.
        this.blockValueWrappers = BlockValueConf.get().getBlockValueWrappers();
    }

    // -------------------------------------------- //
    // IMPLEMENTATION
    // -------------------------------------------- //

    @Override
    public List<BlockValueWrapper> getCompleteList() { return this.blockValueWrappers; }

    @Override
    public List<Clickable> getClickables()
    {
        // A new list is returned on each call, so changes to it do not reach the config field.
        return new ArrayList<>(InventoryConf.get().islandValueActionButtons);
    }

    @Override
    public ItemStack getItemStack(int index, BlockValueWrapper blockValueWrapper)
    {
        return blockValueWrapper.getValueItem();
    }

    @Override
    public long getRefreshTicks() {return 0;}
}
