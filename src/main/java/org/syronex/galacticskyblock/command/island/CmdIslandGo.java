/*
 * Teleports the player to an island home, by default their own, after the configured wait. It then
 * schedules a check that hands the player to FlightEngine's fly handling if they arrived on that
 * island and its FLY permission allows them.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;

import org.bukkit.Bukkit;
import org.syronex.galacticlib.mixin.MixinTeleport;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.engine.FlightEngine;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandGo extends IslandCommand
{

    public CmdIslandGo()
    {
        //Aliases
        this.addAliases("home");

        //Parameters
        this.setDesc("Teleport to your teams home");
        this.addParameter(TypeIsland.get(), "team", "your team");

        //Requirements
        this.addRequirements(RequirementIsPlayer.get());
    }

    @Override
    public void perform() throws MassiveException
    {
        // With no team argument, the sender's own island is used.
        final Island island = readArg(senderIsland);

        // An island for which isNone is true stops the command with the islandGoNone message.
        if (island.isNone())
        {
            msg(LangConf.get().islandGoNone);
            return;
        }

        // Visiting needs the island's HOME permission for the sender.
        if (!island.hasPerm(senderAPlayer, IslandPerm.HOME, true)) return;

        // The scheduled check below relies on this wait. With islandTeleportTimeSeconds of 5, it
        // runs after (5 + 1) * 20 = 120 server ticks, at 20 ticks per second.
        MixinTeleport.teleportPlayer(this.me, island.getIslandHome(), Conf.get().islandTeleportTimeSeconds);

        // One second after the teleport wait of islandTeleportTimeSeconds ends.
        Bukkit.getScheduler().scheduleSyncDelayedTask(GalacticSkyBlock.get(), new Runnable() {
            @Override
            public void run() {

                // Only a sender who arrived on the target island (the teleport may have been
                // cancelled) and whom its FLY allows, with a fresh APlayer lookup for the sender.
                if (!island.equals(APlayer.get(me).getIslandAtLocation()) || !island.hasPerm(APlayer.get(me), IslandPerm.FLY, true)) return;

                // The task is scheduled synchronously, so this flight change runs on the main
                // server thread.
                FlightEngine.get().handleFlyInteraction(me, true);
            }
        }, (Conf.get().islandTeleportTimeSeconds + 1) * 20L);
    }

}
