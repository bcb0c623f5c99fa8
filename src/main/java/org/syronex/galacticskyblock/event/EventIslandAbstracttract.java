package org.syronex.galacticskyblock.event;

import com.massivecraft.massivecore.event.EventMassiveCore;

public abstract class EventIslandAbstracttract extends EventMassiveCore {

    /**
     * The no-argument form passes no async flag to EventMassiveCore.
     */
    public EventIslandAbstracttract() {
        super();
    }

    /**
     * The async flag is handed to EventMassiveCore unchanged.
     */
    public EventIslandAbstracttract(boolean async) {
        super(async);
    }

}
