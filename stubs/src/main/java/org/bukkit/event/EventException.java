// Stand-in for Bukkit's org.bukkit.event.EventException (host API): wraps what a handler threw.
package org.bukkit.event;

public class EventException extends Exception {
    public EventException(Throwable cause) {
        super(cause);
    }
}
