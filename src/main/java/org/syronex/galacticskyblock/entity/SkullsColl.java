/*
 * Takes part in MassiveCore activation like the other collections but stores no data. Its only
 * state is the plugin that activated it, and isActive is true exactly while that plugin is set.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.Active;
import com.massivecraft.massivecore.MassivePlugin;

/**
 * Activated with the other collections. Nothing is stored in it yet.
 */
public class SkullsColl implements Active {

    // -------------------------------------------- //
    // INSTANCE
    // -------------------------------------------- //

    private static final SkullsColl i = new SkullsColl();

    /**
     * The same shared instance is returned on every call.
     */
    public static SkullsColl get() {
        return i;
    }

    // -------------------------------------------- //
    // ACTIVE
    // -------------------------------------------- //

    private MassivePlugin activePlugin;

    @Override
    public boolean isActive() {
        return this.activePlugin != null;
    }

    @Override
    public void setActive(MassivePlugin plugin) {
        // Passing null is what makes isActive report false again.
        this.activePlugin = plugin;
    }

    @Override
    public MassivePlugin getActivePlugin() {
        return this.activePlugin;
    }

}
