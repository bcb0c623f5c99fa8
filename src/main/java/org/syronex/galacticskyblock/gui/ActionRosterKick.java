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

/**
 * Removes a player from the clicker's island roster and, if they are also an island member, kicks
 * them from the island too.
 */
public class ActionRosterKick extends ChestActionAbstract {

    private final APlayer mplayerToKick;

    public ActionRosterKick(APlayer mplayerToKick) {
        this.mplayerToKick = mplayerToKick;
    }

    @Override
    public boolean onClick(InventoryClickEvent event, Player player) {
        //Prepare to kick player
        APlayer mPlayer = APlayer.get(player);
        Island faction = mPlayer.getIsland();

        // Permission//
        if (!Conf.get().isRosterChangeable()) {
            mPlayer.msg(Conf.get().modificationsToRosterNotEnabledMsg);
            return false;
        }
        if (faction.isNone()) return false;
        if (mPlayer.getUuid().equals(mplayerToKick.getUuid())) {
            mPlayer.msg(Conf.get().cantKickYourselfMsg);
            return false;
        }
        Rel playerToKickRel = mplayerToKick.getRelationTo(faction);
        Rel playerKickingRel = mPlayer.getRelationTo(faction);
        // isAtLeast lets equal ranks remove each other; only a target of higher rank is refused.
        if (!playerKickingRel.isAtLeast(playerToKickRel)) {
            mPlayer.msg(Conf.get().cantKickHigherRankMsg);
            return false;
        }

        // With 0 kicks left, 0 - 1 < 0 and the kick is refused. The check is skipped when kicks
        // are unlimited.
        if (!Conf.get().unlimitedRosterKicks && faction.getRosterKicksLeft() - 1 < 0) {
            mPlayer.msg(Conf.get().noRosterKicksLeftMsg);
            return false;
        }

        if (!Conf.get().permittedRanksToModifyRoster.contains(playerKickingRel)) {
            mPlayer.msg(Conf.get().notPermittedToModifyRosterMsg);
            return false;
        }

        if (!faction.getRoster().containsKey(mplayerToKick.getUuid())) {
            mPlayer.msg(Conf.get().playerNotInRosterMsg);
            return false;
        }

        //Also kick the player from the island if they're a member
        if (mplayerToKick.getIsland().getId().equals(faction.getId())) {
            // Returning here leaves the roster and the kick count untouched.
            if (!faction.hasPerm(mPlayer, IslandPerm.KICK, true)) return false;

            CmdIsland.get().cmdIslandKick.execute(mPlayer.getSender(), MUtil.list(mplayerToKick.getName()));
        }

        // A kick is spent only after every check has passed, and only when kicks are limited.
        if (!Conf.get().unlimitedRosterKicks) {
            faction.setRosterKicksLeft(faction.getRosterKicksLeft() - 1);
            faction.changed();
        }

        faction.removeFromRoster(mplayerToKick.getUuid());
        mPlayer.msg(Conf.get().playerRemovedFromRosterMsg.replace("{player}", mplayerToKick.getName()));
        // Reopen the roster so it shows the removal.
        player.openInventory(EngineRoster.get().getRosterGui(faction, player));
        return false;
    }
}
