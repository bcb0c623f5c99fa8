/*
 * Base for island events built on MassiveCore's event type; the constructors pass through whether
 * the event fires asynchronously.
 */
package org.syronex.galacticskyblock.event;

import com.massivecraft.massivecore.event.EventMassiveCore;

public abstract class EventIslandAbstract extends EventMassiveCore {

    public EventIslandAbstract() {
        super();
    }

    public EventIslandAbstract(boolean async) {
        super(async);
    }

}
