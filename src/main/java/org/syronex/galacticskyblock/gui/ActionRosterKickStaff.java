package org.syronex.galacticskyblock.gui;

import com.massivecraft.massivecore.chestgui.ChestActionAbstract;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.syronex.galacticskyblock.engine.EngineRoster;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;

/**
 * Staff removal from any island's roster, gated by a permission node rather than island rank.
 */
public class ActionRosterKickStaff extends ChestActionAbstract {

    private final APlayer mplayerToKick;
    private final Island mplayerIsland;

    public ActionRosterKickStaff(APlayer mplayerToKick, Island mplayerIsland) {
        this.mplayerToKick = mplayerToKick;
        this.mplayerIsland = mplayerIsland;
    }

    @Override
    public boolean onClick(InventoryClickEvent event, Player player) {
        //player is staffmember kicking others from roster
        if (!player.hasPermission("galacticskyblock.staffrosterkick")) {
            return false;
        }

        //Can't kick the leader
        if (mplayerToKick.getUuid().equals(mplayerIsland.getLeader().getUuid())) {
            player.sendMessage(Txt.parse(LangConf.get().msgCannotKickLeader));
            return false;
        }

        //Lastly, make sure they're in roster
        if (!mplayerIsland.getRoster().containsKey(mplayerToKick.getUuid())) {
            player.sendMessage(Txt.parse(Conf.get().playerNotInRosterMsg));
            return false;
        }

        // Nothing is removed while the roster is disabled, but the click still returns true.
        if (mplayerIsland.getRoster().containsKey(mplayerToKick.getUuid()) && Conf.get().rosterEnabled) {
            mplayerIsland.removeFromRoster(mplayerToKick.getUuid());
            player.sendMessage(Txt.parse(Conf.get().playerRemovedFromRosterMsg.replace("{player}", mplayerToKick.getName())));
            // Reopen the staff roster so it reflects the removal.
            player.openInventory(EngineRoster.get().getStaffRosterGui(mplayerIsland, player));
            // A roster entry who also belongs to the island is made to leave it too.
            if (mplayerIsland.getAPlayers().contains(mplayerToKick)) {
                mplayerToKick.leaveIsland();
            }
            return true;
        }

        return true;
    }

}
