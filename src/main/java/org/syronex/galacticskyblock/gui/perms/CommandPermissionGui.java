/*
 * Shows one item per island command permission and lets a player with edit rights cycle the role
 * each one requires. The permission list is built once at construction, and refresh places each
 * entry in a slot remembered in islandPermMap, so redraws keep every item where it is. A click
 * stores the next role on the island, writes a log entry and calls refresh again so every item
 * shows the current roles.
 */
package org.syronex.galacticskyblock.gui.perms;

import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.types.RefreshGui;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.IslandPermConf;
import org.syronex.galacticskyblock.entity.wrapper.IslandPermWrapper;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Rel;

public class CommandPermissionGui extends RefreshGui {

    /**
     * Slot first given to each permission, kept across refreshes so an item is redrawn where it
     * already sits instead of moving to the next empty slot.
     */
    private final Map<IslandPerm, Integer> islandPermMap = new HashMap<>();
    /**
     * Copied from the configured command permissions; MANAGE_ALTS is dropped while island alts are
     * disabled, so it gets no item.
     */
    private final List<IslandPerm> islandPerms = new ArrayList<>(IslandPermConf.get().commandPerms)
            .stream().filter(islandPerm -> {
                if (islandPerm == IslandPerm.MANAGE_ALTS) {
                    if (!Conf.get().enableIslandAlts) {
                        return false;
                    }
                }
                return true;
            }).collect(Collectors.toList());
    private final Island island;

    public CommandPermissionGui(Player player, Island island) {
        super(player, InventoryConf.get().commandPermissionGui);
        this.island = island;
    }

    @Override
    public long getRefreshTicks() {
        return 0;
    }

    @Override
    public void refresh() {
        for (IslandPerm islandPerm : islandPerms) {
            // The first empty slot is only used for a permission without a stored slot; firstEmpty
            // gives -1 when the inventory is full, which ends refresh and leaves the remaining
            // permissions without items.
            int slot = this.islandPermMap.getOrDefault(islandPerm, inventory.firstEmpty());
            if(slot == -1) return;
            this.islandPermMap.put(islandPerm, slot);
            IslandPermWrapper islandPermWrapper = IslandPermConf.get().getIslandPermWrapper(islandPerm);
            ItemStack itemStack = new ItemStack(islandPermWrapper.getDisplayType());
            Rel relRequired = island.getRequiredRel(islandPerm);
            APlayer aPlayer = APlayer.get(this.player);
            // Editing needs both SET_PERMS and the permission being edited.
            boolean hasEditPerm = this.island.hasPerm(aPlayer, IslandPerm.SET_PERMS) && this.island.hasPerm(aPlayer, islandPerm);

            // Placeholder and value pairs for the name and lore templates.
            List<String> replaceList = MUtil.list(
                    "{desc}", islandPermWrapper.getDescription(),
                    "{descLower}", islandPermWrapper.getDescription().toLowerCase(),
                    "{role}", Txt.getNicedEnum(relRequired)
            );
            // Copied so the no-access lines are appended to this item's lore and not to the
            // configured list.
            List<String> lore = new ArrayList<>(IslandPermConf.get().permDisplayItemLore);
            if(!hasEditPerm) lore.addAll(new ArrayList(IslandPermConf.get().permNoAccess));
            InventoryUtil.setDisplayName(itemStack, TxtUtil.parseAndReplace(IslandPermConf.get().permDisplayItemName, replaceList.toArray(new String[0])));
            InventoryUtil.setLore(itemStack, TxtUtil.parseAndReplace(lore, replaceList.toArray(new String[0])));

            inventory.setItem(slot, itemStack);
            // Players without edit rights get no click handler, and any handler left on the slot
            // by an earlier refresh is cleared.
            if(hasEditPerm) {
                setClickable(slot, event -> {
                    // Cycle to the next role, wrapping back to the lowest one after the leader
                    Rel currentRequired = island.getRequiredRel(islandPerm);
                    // Step one position up; when the current role is the leader, or no role sits
                    // at the next position, wrap to ALT if alts are enabled and to MEMBER
                    // otherwise.
                    Rel nextRel = Rel.getByPosition(currentRequired.getPosition() + 1);
                    Rel startRel = Conf.get().enableIslandAlts ? Rel.ALT : Rel.MEMBER;
                    if (currentRequired == Rel.LEADER) nextRel = startRel;

                    if (nextRel == null) nextRel = startRel;
                    this.island.setPermOption(islandPerm, nextRel);
                    IslandLogsDatabase.get().addLog(this.island, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), this.player.getName() + " has just updated the perm " + islandPerm.name() + " to " + nextRel.name()));
                    refresh();
                });
            }  else clearClickable(slot);
        }
    }
}
