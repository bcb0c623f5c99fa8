/*
 * Ties a MassiveCore integration to the CoreProtect plugin. The single instance, built when the
 * class loads, names that plugin and hands back the shared EngineCoreProtect whenever the
 * integration framework asks for its engine.
 */
package org.syronex.galacticskyblock.integration.coreprotect;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.Integration;

public class IntegrationCoreProtect extends Integration {

    // -------------------------------------------- //
    // CONSTRUCT
    // -------------------------------------------- //

    private IntegrationCoreProtect() {
        this.setPluginName("CoreProtect");
    }

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static IntegrationCoreProtect i = new IntegrationCoreProtect();

    /**
     * The private constructor plus this accessor mean only one instance exists.
     */
    public static IntegrationCoreProtect get() {
        return i;
    }
    
    // -------------------------------------------- //
    // OVERRIDE
    // -------------------------------------------- //

    @Override
    public Engine getEngine() {
        return EngineCoreProtect.get();
    }

}
