/*
 * Holds only a shared instance reached through get(), with no listeners or state of its own.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

public class EngineSkull extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final EngineSkull i = new EngineSkull();

    public static EngineSkull get() {
        return i;
    }

}
