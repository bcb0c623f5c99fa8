/*
 * Chest GUI click action that removes one chosen player from the clicking player's island roster.
 * The checks run in a set order: roster changes enabled, clicker has an island, clicker is not the
 * target, clicker's rank is at least the target's, kicks are left, clicker's rank is permitted,
 * and the target is in the roster. Each failed check except the no-island one messages the
 * clicker. If the target is also a member of the island, the island kick command runs first. After
 * that a kick is spent, the roster entry is removed and the roster GUI opens again.
 */
package org.syronex.galacticskyblock.gui;

import com.massivecraft.massivecore.chestgui.ChestActionAbstract;
import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.syronex.galacticskyblock.command.island.CmdIsland;
import org.syronex.galacticskyblock.engine.EngineRoster;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Rel;

public class ActionRosterKick extends ChestActionAbstract {

    private final APlayer aPlayerToKick;

    public ActionRosterKick(APlayer aPlayerToKick) {
        this.aPlayerToKick = aPlayerToKick;
    }

    @Override
    public boolean onClick(InventoryClickEvent event, Player player) {
        //Prepare to kick player
        APlayer aPlayer = APlayer.get(player);
        Island island = aPlayer.getIsland();

        // Permission//
        if (!Conf.get().isRosterChangeable()) {
            aPlayer.msg(Conf.get().modificationsToRosterNotEnabledMsg);
            return false;
        }
        if (island.isNone()) return false;
        if (aPlayer.getUuid().equals(aPlayerToKick.getUuid())) {
            aPlayer.msg(Conf.get().cantKickYourselfMsg);
            return false;
        }
        Rel playerToKickRel = aPlayerToKick.getRelationTo(island);
        Rel playerKickingRel = aPlayer.getRelationTo(island);
        // isAtLeast lets equal ranks pass, so a player can kick someone of the same rank but not
        // someone higher.
        if (!playerKickingRel.isAtLeast(playerToKickRel)) {
            aPlayer.msg(Conf.get().cantKickHigherRankMsg);
            return false;
        }

        // With limited kicks, 0 left gives -1 < 0 and is refused. 1 left passes and drops to 0
        // further down.
        if (!Conf.get().unlimitedRosterKicks && island.getRosterKicksLeft() - 1 < 0) {
            aPlayer.msg(Conf.get().noRosterKicksLeftMsg);
            return false;
        }

        if (!Conf.get().permittedRanksToModifyRoster.contains(playerKickingRel)) {
            aPlayer.msg(Conf.get().notPermittedToModifyRosterMsg);
            return false;
        }

        if (!island.getRoster().containsKey(aPlayerToKick.getUuid())) {
            aPlayer.msg(Conf.get().playerNotInRosterMsg);
            return false;
        }

        //Also kick the player from the island if they're a member
        if (aPlayerToKick.getIsland().getId().equals(island.getId())) {
            // Without the KICK perm this returns before the member kick, the kick counter or the
            // roster change, so nothing is altered.
            if (!island.hasPerm(aPlayer, IslandPerm.KICK, true)) return false;

            // The existing kick command is run with the clicker as sender.
            CmdIsland.get().cmdIslandKick.execute(aPlayer.getSender(), MUtil.list(aPlayerToKick.getName()));
        }

        // Kicks are only counted when they are limited. changed() is called so the new counter is
        // marked on the island.
        if (!Conf.get().unlimitedRosterKicks) {
            island.setRosterKicksLeft(island.getRosterKicksLeft() - 1);
            island.changed();
        }

        island.removeFromRoster(aPlayerToKick.getUuid());
        aPlayer.msg(Conf.get().playerRemovedFromRosterMsg.replace("{player}", aPlayerToKick.getName()));
        player.openInventory(EngineRoster.get().getRosterGui(island, player));
        // Returns false on every path, including success.
        return false;
    }
}
