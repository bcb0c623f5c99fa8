// Stand-in for Bukkit's org.bukkit.event.Event (host API): base of every event.
package org.bukkit.event;

public abstract class Event {
    public Event() {
    }

    /** Asynchronous events are run on the tick like the others, so the flag is not kept. */
    public Event(boolean isAsync) {
    }

    private boolean cancelled;

    /** The state behind {@link Cancellable}, kept here once for every event that implements it. */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public abstract HandlerList getHandlers();

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
