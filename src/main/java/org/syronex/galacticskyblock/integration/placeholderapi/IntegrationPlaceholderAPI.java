package org.syronex.galacticskyblock.integration.placeholderapi;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.Integration;

/**
 * Active while PlaceholderAPI is present; it then activates the engine that registers the
 * skyblock placeholders.
 */
public class IntegrationPlaceholderAPI extends Integration {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final IntegrationPlaceholderAPI i = new IntegrationPlaceholderAPI();

    public static IntegrationPlaceholderAPI get() {
        return i;
    }

    private IntegrationPlaceholderAPI() {
        this.setPluginName("PlaceholderAPI");
    }

    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public Engine getEngine() {
        return EnginePlaceholderAPI.get();
    }

}
