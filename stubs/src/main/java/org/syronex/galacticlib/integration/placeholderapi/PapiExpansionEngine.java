// Replaces galacticlib's PapiExpansionEngine: an Engine that registers its expansion with PlaceholderAPI when activated.
package org.syronex.galacticlib.integration.placeholderapi;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.MassivePlugin;

public abstract class PapiExpansionEngine extends Engine {
    private GalacticExpansion expansion;

    /** Builds the expansion; called once, on the first activation. */
    public abstract GalacticExpansion getInstance();

    @Override
    public void setActive(MassivePlugin plugin) {
        super.setActive(plugin);
        if (plugin == null) return;
        if (expansion == null) expansion = getInstance();
        expansion.register();
    }
}
