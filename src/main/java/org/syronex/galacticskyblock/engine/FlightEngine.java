package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.ModuloRepeatTask;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.LangConf;

/**
 * Island flight. Once a second, flight in the island world is switched off for players whose
 * vote time ran out or who are no longer on their own island.
 */
public class FlightEngine extends ModuloRepeatTask {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final FlightEngine i = new FlightEngine();

    public static FlightEngine get() {
        return i;
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public long getDelayMillis() {
        return 1000L;
    }

    @Override
    public void invoke(long now) {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (!player.getAllowFlight() || !GridEngine.get().inWorld(player.getLocation())) continue;
            APlayer aPlayer = APlayer.get(player);
            if (!aPlayer.canFly()) {
                this.toggleFlightMode(player, false);
                aPlayer.msg(LangConf.get().msgFlyTimedOut);
            } else if (!aPlayer.canEnableFly()) {
                this.toggleFlightMode(player, false);
                aPlayer.msg(LangConf.get().msgFlyCannotFly);
            }
        }
    }

    // -------------------------------------------- //
    // FLIGHT
    // -------------------------------------------- //

    public void toggleFlightMode(Player player, boolean flight) {
        player.setAllowFlight(flight);
        // Taking flight away also drops a player who is in the air.
        if (!flight) player.setFlying(false);
    }

    /**
     * Switching flight on only happens where /is fly could switch it on.
     */
    public void handleFlyInteraction(Player player, boolean flight) {
        APlayer aPlayer = APlayer.get(player);
        if (flight && !(aPlayer.canFly() && aPlayer.canEnableFly())) return;
        this.toggleFlightMode(player, flight);
    }

}
