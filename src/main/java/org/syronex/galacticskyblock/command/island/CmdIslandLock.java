package org.syronex.galacticskyblock.command.island;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandLock extends IslandCommand {

    public CmdIslandLock() {
        // Description
        this.setDesc("Lock your team to dis-allow others access it");

        // Requirements
        this.addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() {
        // If no perm is found
        if (!senderIsland.hasPerm(senderAPlayer, IslandPerm.LOCK, true)) return;

        // If already locked
        boolean currentlyLocked = senderIsland.isLocked();

        if (currentlyLocked) {
            // notify unlock
            senderIsland.msg(LangConf.get().msgLockUnlocked, senderAPlayer.describeTo(senderIsland, true));
        } else {
            // notify lock
            senderIsland.msg(LangConf.get().msgLockLocked, senderAPlayer.describeTo(senderIsland, true));

            // If we are locking the island, then
            // remove all external players, wherever they are.
            GridEngine.get().removeExternalPlayersFromIsland(senderIsland);
        }


        // Set new lock state
        senderIsland.setLocked(!currentlyLocked);

        // Records the new state, i.e. true after locking and false after unlocking.
        IslandLogsDatabase.get().addLog(senderIsland, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), senderAPlayer.getName() + " has toggled team lock to: " + !currentlyLocked));
    }
}
