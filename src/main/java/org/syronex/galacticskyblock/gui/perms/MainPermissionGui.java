/*
 * Opens a menu whose configured buttons lead to the interaction or the command permission screen
 * for the same island. loadClicks maps each button's action name to the Action enum and binds a
 * click that opens a new screen for this player.
 */
package org.syronex.galacticskyblock.gui.perms;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.BaseGui;
import org.syronex.galacticlib.gui.configuration.Clickable;
import org.syronex.galacticlib.gui.types.IClickableGui;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;

public class MainPermissionGui extends BaseGui implements IClickableGui {

    private final Island island;

    public MainPermissionGui(Player player, Island island) {
        super(player, InventoryConf.get().mainPermissionGui);
        this.island = island;
    }

    @Override
    public List<Clickable> getClickables() {
        return InventoryConf.get().mainPermissionActionButtons;
    }

    @Override
    public void loadClicks() {
        this.getClickablesFiltered(this.inventory).forEach(clickable -> {
            int slot = clickable.getSlot();
            ItemStack itemStack = clickable.getDisplayItem().toItemStack();

            try {
                // valueOf throws for an action name that is not INTERACTIONS or COMMANDS; the
                // empty catch then skips that button, so it gets neither a handler nor its item.
                Action action = Action.valueOf(clickable.getAction());
                switch (action) {
                    case INTERACTIONS:
                        setClickable(slot, event -> new IslandInteractionPermissionGui(this.player, this.island).open());
                    break;

                    case COMMANDS:
                        setClickable(slot, event -> new CommandPermissionGui(this.player, this.island).open());
                    break;
                }
                this.inventory.setItem(slot, itemStack);
            } catch (Exception ignored) {}

        });
    }

    private enum Action {
        INTERACTIONS,
        COMMANDS
    }
}
