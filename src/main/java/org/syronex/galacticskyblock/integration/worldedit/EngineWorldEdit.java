/*
 * Asks WorldGuard whether the spot a player stands on counts as safe. isLocationStandingSafe
 * collects the regions at the player's location. The spot is safe when invincibility holds there,
 * and otherwise only when PvP does not hold. IntegrationWorldEdit calls this engine while its
 * integration is active.
 */
package org.syronex.galacticskyblock.integration.worldedit;

import com.massivecraft.massivecore.Engine;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.entity.Player;

public class EngineWorldEdit extends Engine {

    // -------------------------------------------- //
    // CONSTRUCT
    // -------------------------------------------- //

    public EngineWorldEdit() {

    }

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final EngineWorldEdit i = new EngineWorldEdit();
    public static EngineWorldEdit get() {return i;}

    public boolean isLocationStandingSafe(Player player) {
        WorldGuardPlugin worldGuard = WorldGuardPlugin.inst();
        RegionManager regionManager = worldGuard.getRegionManager(player.getWorld());
        ApplicableRegionSet set = regionManager.getApplicableRegions(player.getLocation());

        if (set.testState(null, new StateFlag[]{DefaultFlag.INVINCIBILITY})) {
            return true;
        }
        // Example: a spot where PvP is denied and invincibility is not set gives true; a spot
        // allowing PvP without invincibility gives false.
        return !set.testState(null, new StateFlag[]{DefaultFlag.PVP});

    }

}
