/*
 * Links the WorldEdit and WorldGuard plugins to EngineWorldEdit through MassiveCore's integration
 * mechanism. It wraps the engine's safety check so callers can use it whether or not those plugins
 * are present.
 */
package org.syronex.galacticskyblock.integration.worldedit;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.Integration;

import org.bukkit.entity.Player;

public class IntegrationWorldEdit extends Integration {

    // -------------------------------------------- //
    // CONSTRUCT
    // -------------------------------------------- //

    private static final IntegrationWorldEdit i = new IntegrationWorldEdit();
    public static IntegrationWorldEdit get() {
        return i;
    }

    private IntegrationWorldEdit() {
        this.setPluginNames("WorldEdit", "WorldGuard");
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public Engine getEngine() {
        return EngineWorldEdit.get();
    }

    public boolean isLocationStandingSafe(Player player) {
        // While the integration is inactive, every location counts as safe and the engine is not
        // called.
        if (isIntegrationActive()) {
            if (!EngineWorldEdit.get().isLocationStandingSafe(player)) {
                return false;
            }
        }
        return true;
    }
}
