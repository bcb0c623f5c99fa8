// Stand-in for Bukkit's org.bukkit.event.HandlerList (host API): the handlers of one event class, by priority.
package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.bukkit.plugin.Plugin;

public class HandlerList {
    private static final List<HandlerList> ALL = new ArrayList<>();

    private final List<Handler> handlers = new ArrayList<>();

    public HandlerList() {
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    /** One registered @EventHandler method. */
    public record Handler(Plugin plugin, Listener listener, Method method, EventPriority priority, boolean ignoreCancelled) {
        public void call(Event event) throws EventException {
            // A subclass event on its parent's list reaches only handlers that take it.
            if (!method.getParameterTypes()[0].isInstance(event)) return;
            if (ignoreCancelled && event instanceof Cancellable c && c.isCancelled()) return;
            try {
                method.invoke(listener, event);
            } catch (InvocationTargetException e) {
                throw new EventException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new EventException(e);
            }
        }
    }

    /**
     * Adds duplicates without a check; Bukkit throws IllegalStateException when the same
     * registered listener is added twice. The stable sort keeps registration order within a
     * priority.
     */
    public synchronized void register(Handler handler) {
        handlers.add(handler);
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public synchronized Handler[] getRegisteredListeners() {
        return handlers.toArray(new Handler[0]);
    }

    public static void unregisterAll(Listener listener) {
        for (HandlerList list : all()) {
            synchronized (list) {
                list.handlers.removeIf(h -> h.listener() == listener);
            }
        }
    }

    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : all()) {
            synchronized (list) {
                list.handlers.removeIf(h -> h.plugin() == plugin);
            }
        }
    }

    public static void unregisterAll() {
        for (HandlerList list : all()) {
            synchronized (list) {
                list.handlers.clear();
            }
        }
    }

    private static List<HandlerList> all() {
        synchronized (ALL) {
            return new ArrayList<>(ALL);
        }
    }
}
