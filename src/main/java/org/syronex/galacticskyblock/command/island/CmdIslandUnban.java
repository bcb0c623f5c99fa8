/*
 * Unbans a player from the sender's island. The sender needs the BAN island permission and the
 * target must currently be banned. The island is then notified, an entry is written to
 * IslandLogsDatabase and the ban is removed.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.command.type.TypeAPlayer;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandUnban extends IslandCommand {

    public CmdIslandUnban() {
        this.setDesc("Unban a player from your team");

        this.addParameter(TypeAPlayer.get(), "player");
        this.addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException {
        APlayer aPlayer = this.readArg();

        // When hasPerm fails, this command returns without a message of its own.
        if (!this.senderIsland.hasPerm(this.senderAPlayer, IslandPerm.BAN, true)) return;

        // Unbanning a player who is not banned only sends msgUnbanNotBanned and changes nothing.
        if (!this.senderIsland.isBannedPlayer(aPlayer.getUuid())) {
            this.msg(LangConf.get().msgUnbanNotBanned);
            return;
        }

        // The island message and the log entry, stamped with the current time and naming both
        // players, are issued before the ban is removed from the island.
        this.senderIsland.msg(LangConf.get().msgUnbanUnbanned, this.senderAPlayer.describeTo(this.senderIsland), aPlayer.describeTo(this.senderIsland));
        IslandLogsDatabase.get().addLog(this.senderIsland, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), this.senderAPlayer.getName() + " has unbanned " + aPlayer.getName() + " from the team."));

        this.senderIsland.removeBannedPlayer(aPlayer.getUuid());
    }
}
