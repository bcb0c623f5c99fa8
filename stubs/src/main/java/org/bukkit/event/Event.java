// Stand-in for Bukkit's org.bukkit.event.Event (host API): base of every event.
package org.bukkit.event;

public abstract class Event {
    public Event() {
    }

    /** Asynchronous events are run on the tick like the others, so the flag is not kept. */
    public Event(boolean isAsync) {
    }

    public abstract HandlerList getHandlers();

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
