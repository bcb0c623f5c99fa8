/*
 * Opens an island's shared virtual chest for a player. perform picks the target island, the
 * sender's by default, and refuses in four cases: the sender has no real island, already has a
 * chest open, lacks VIEW_CHEST, or the chest upgrade level is zero or below. Only when the
 * player's top inventory really is the chest inventory does it record the open chest on the player
 * and add them as a viewer.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;

import org.bukkit.inventory.Inventory;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.IslandChest;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class CmdIslandChestOpen extends IslandCommand {

    // -------------------------------------------- //
    // CONSTRUCTOR
    // -------------------------------------------- //

    public CmdIslandChestOpen() {
        this.removeBuiltInPerms();
        this.setAliases("open");
        this.setDesc("Access your teams virtual chest");
        this.addParameter(TypeIsland.get(), "team", "you");
        this.addRequirements(RequirementIsPlayer.get());
    }

    @Override
    public void perform() throws MassiveException {
        Island island = this.readArg(senderIsland);
        // Only the sender's own none-island is rejected here; a none-island named explicitly as
        // the argument passes this check.
        if (island.isNone() && island.equals(senderIsland)) {
            msg(LangConf.get().msgChestMustBeInIsland);
            return;
        }

        // A player may have only one island chest open at a time, and this is tracked on the
        // player record.
        if (senderAPlayer.getOpenIslandChest() != null) {
            msg(LangConf.get().msgChestAlreadyOpen);
            return;
        }

        if (!island.hasPerm(senderAPlayer, IslandPerm.VIEW_CHEST, true)) {
            return;
        }

        // A level of 0 means the chest upgrade has not been bought.
        int chestLevel = island.getUpgradeLevel(UpgradeType.ISLAND_CHEST);
        if (chestLevel <= 0) {
            msg(LangConf.get().msgChestNotUnlocked);
            return;
        }

        IslandChest islandChest = IslandChest.get(island);
        Inventory inventory = islandChest.getInventory();
        me.openInventory(inventory);

        // Checking the top inventory confirms the open took effect; if it did not, no viewer state
        // is recorded and the failure message is sent instead.
        Inventory view = me.getOpenInventory().getTopInventory();
        if (view != null && view.equals(inventory)) {
            senderAPlayer.setOpenIslandChest(island);
            islandChest.addViewer(me.getUniqueId());
            return;
        }

        msg(LangConf.get().msgChestFailedToOpen);
    }

}
