// Replaces MassiveCore's EventMassiveCore: a cancellable Bukkit event that run() fires through the plug-in manager.
package com.massivecraft.massivecore.event;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public abstract class EventMassiveCore extends Event implements Cancellable, Runnable {
    private boolean cancelled;

    public EventMassiveCore() {
    }

    public EventMassiveCore(boolean async) {
        super(async);
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    @Override
    public void run() {
        Bukkit.getPluginManager().callEvent(this);
    }
}
