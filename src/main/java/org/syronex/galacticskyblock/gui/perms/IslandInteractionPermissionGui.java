/*
 * Shows one item per island interaction permission and lets a player holding both SET_PERMS and
 * that permission cycle the role it requires. The list is copied once from IslandPermConf with no
 * filtering, and refresh keeps each permission in the slot stored in islandPermMap. Each click
 * saves the next role, logs the change with the player's name, and refreshes so all items show the
 * current roles.
 */
package org.syronex.galacticskyblock.gui.perms;

import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.util.Txt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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

public class IslandInteractionPermissionGui extends RefreshGui {

    /**
     * Permission to slot, filled on the first refresh and reused on later ones.
     */
    private final Map<IslandPerm, Integer> islandPermMap = new HashMap<>();
    private final List<IslandPerm> islandPerms = new ArrayList<>(IslandPermConf.get().islandInteractPerms);
    private final Island island;

    public IslandInteractionPermissionGui(Player player, Island island) {
        super(player, InventoryConf.get().islandInteractPermissionGui);
        this.island = island;
    }

    @Override
    public long getRefreshTicks() {
        return 0;
    }

    @Override
    public void refresh() {
        for (IslandPerm islandPerm : islandPerms) {
            // A stored slot wins, otherwise the first empty one; at -1 (inventory full) refresh
            // stops, so permissions later in the list are not shown.
            int slot = this.islandPermMap.getOrDefault(islandPerm, inventory.firstEmpty());
            if(slot == -1) return;
            this.islandPermMap.put(islandPerm, slot);
            IslandPermWrapper islandPermWrapper = IslandPermConf.get().getIslandPermWrapper(islandPerm);
            ItemStack itemStack = new ItemStack(islandPermWrapper.getDisplayType());
            Rel relRequired = island.getRequiredRel(islandPerm);
            APlayer aPlayer = APlayer.get(this.player);
            boolean hasEditPerm = this.island.hasPerm(aPlayer, IslandPerm.SET_PERMS) && this.island.hasPerm(aPlayer, islandPerm);

            List<String> replaceList = MUtil.list(
                    "{desc}", islandPermWrapper.getDescription(),
                    "{descLower}", islandPermWrapper.getDescription().toLowerCase(),
                    "{role}", Txt.getNicedEnum(relRequired)
            );
            // A fresh list, so adding permNoAccess for players who cannot edit leaves the
            // configured lore unchanged.
            List<String> lore = new ArrayList<>(IslandPermConf.get().permDisplayItemLore);
            if(!hasEditPerm) lore.addAll(new ArrayList(IslandPermConf.get().permNoAccess));
            InventoryUtil.setDisplayName(itemStack, TxtUtil.parseAndReplace(IslandPermConf.get().permDisplayItemName, replaceList.toArray(new String[0])));
            InventoryUtil.setLore(itemStack, TxtUtil.parseAndReplace(lore, replaceList.toArray(new String[0])));

            inventory.setItem(slot, itemStack);
            // Without edit rights the slot's click handler is cleared, since an earlier refresh
            // may have set one.
            if(hasEditPerm) {
                // The role is read again at click time rather than taken from relRequired, so the
                // cycle starts from the island's current setting.
                setClickable(slot, event -> {
                    // Cycle to the next role, wrapping back to the lowest one after the leader
                    Rel currentRequired = island.getRequiredRel(islandPerm);
                    Rel nextRel = Rel.getByPosition(currentRequired.getPosition() + 1);
                    Rel startRel = Conf.get().enableIslandAlts ? Rel.ALT : Rel.MEMBER;
                    // The leader wraps to the lowest role, ALT with alts enabled and MEMBER
                    // otherwise; a null next role wraps the same way.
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
