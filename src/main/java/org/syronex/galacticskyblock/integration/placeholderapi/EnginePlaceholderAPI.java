/*
 * Supplies this plugin's PlaceholderAPI expansion through a shared engine instance whose
 * getInstance builds a SkyblockExpansion on request.
 */
package org.syronex.galacticskyblock.integration.placeholderapi;

import org.syronex.galacticlib.integration.placeholderapi.GalacticExpansion;
import org.syronex.galacticlib.integration.placeholderapi.PapiExpansionEngine;

public class EnginePlaceholderAPI extends PapiExpansionEngine {

    // -------------------------------------------- //
    // Instance & Constructor
    // -------------------------------------------- //

    private static final EnginePlaceholderAPI i = new EnginePlaceholderAPI();
    public static EnginePlaceholderAPI get() {
        return i;
    }

    /**
     * Public even though a shared instance exists, so other code can still construct more engines.
     */
    public EnginePlaceholderAPI() {
    }

    // -------------------------------------------- //
    // Abstract methods
    // -------------------------------------------- //

    @Override
    public GalacticExpansion getInstance() {
        // Each call returns a new expansion, not a cached one.
        return new SkyblockExpansion();
    }


}
