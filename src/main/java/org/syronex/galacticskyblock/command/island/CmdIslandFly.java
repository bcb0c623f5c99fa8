/*
 * Toggles flight for a player who has an island. It asks APlayer whether flight is allowed at all
 * and whether it may be turned on, then has FlightEngine switch the mode and sends the matching
 * LangConf message.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.requirement.RequirementIsPlayer;
import com.massivecraft.massivecore.mixin.MixinMessage;

import org.bukkit.entity.Player;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.engine.FlightEngine;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.LangConf;

public class CmdIslandFly extends IslandCommand
{
    public CmdIslandFly()
    {
        this.setDesc("Toggle team fly");

        //Requirements
        this.addRequirements(ReqHasIsland.get(), RequirementIsPlayer.get());
    }

    @Override
    public void perform() throws MassiveException
    {
        Player player = this.me;
        APlayer aPlayer = this.senderAPlayer;

        // A player who may no longer fly is always switched off and told the time ran out,
        // whatever their current state, before the toggle logic below runs.
        if (!aPlayer.canFly())
        {
            FlightEngine.get().toggleFlightMode(player, false);
            this.msg(LangConf.get().msgFlyTimedOut);
            return;
        }

        // The current allow-flight flag picks the direction of the toggle: a player who can
        // already fly is turned off.
        if (player.getAllowFlight())
        {
            FlightEngine.get().toggleFlightMode(player, false);
            msg(LangConf.get().msgFlyDisabled);
        }
        else
        {
            // Turning flight on needs canEnableFly; otherwise the player only gets the cannot-fly
            // message and nothing changes.
            if (aPlayer.canEnableFly())
            {
                FlightEngine.get().toggleFlightMode(player, true);
                // Expiring flight reports the remaining time as text from
                // LibUtil.getTimeDescription.
                if (aPlayer.doesFlyExpire())
                    MixinMessage.get().msgOne(player, LangConf.get().msgFlyEnabledExpires, LibUtil.getTimeDescription(aPlayer.getRemainingFlightTime()));
                else
                    MixinMessage.get().msgOne(player, LangConf.get().msgFlyEnabled);
            }
            else
                msg(LangConf.get().msgFlyCannotFly);
        }
    }
}
