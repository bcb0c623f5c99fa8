/*
 * Staff click action that removes a given player from a given island's roster, whatever the staff
 * member's own island is. It requires the staffrosterkick permission, refuses the island leader
 * and refuses players not in the roster. On success it reopens the staff roster GUI and makes the
 * player leave the island if they are a member.
 */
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

public class ActionRosterKickStaff extends ChestActionAbstract {

    private final APlayer aPlayerToKick;
    private final Island island;

    public ActionRosterKickStaff(APlayer aPlayerToKick, Island island) {
        this.aPlayerToKick = aPlayerToKick;
        this.island = island;
    }

    @Override
    public boolean onClick(InventoryClickEvent event, Player player) {
        //player is staffmember kicking others from roster
        if (!player.hasPermission("galacticskyblock.staffrosterkick")) {
            return false;
        }

        //Can't kick the leader
        if (aPlayerToKick.getUuid().equals(island.getLeader().getUuid())) {
            player.sendMessage(Txt.parse(LangConf.get().msgCannotKickLeader));
            return false;
        }

        //Lastly, make sure they're in roster
        if (!island.getRoster().containsKey(aPlayerToKick.getUuid())) {
            player.sendMessage(Txt.parse(Conf.get().playerNotInRosterMsg));
            return false;
        }

        // Roster membership is already known to hold here, so only rosterEnabled decides. When it
        // is false, nothing changes and true is still returned.
        if (island.getRoster().containsKey(aPlayerToKick.getUuid()) && Conf.get().rosterEnabled) {
            island.removeFromRoster(aPlayerToKick.getUuid());
            player.sendMessage(Txt.parse(Conf.get().playerRemovedFromRosterMsg.replace("{player}", aPlayerToKick.getName())));
            player.openInventory(EngineRoster.get().getStaffRosterGui(island, player));
            // This runs after the GUI has reopened, so a player who is both in the roster and a
            // member loses both.
            if (island.getAPlayers().contains(aPlayerToKick)) {
                aPlayerToKick.leaveIsland();
            }
            return true;
        }

        return true;
    }

}
