// Replaces MassiveCore's MassivePlugin: a JavaPlugin that enables in three steps and activates/deactivates its parts.
package com.massivecraft.massivecore;

import com.massivecraft.massivecore.chestgui.ChestGui;
import com.massivecraft.massivecore.util.Txt;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class MassivePlugin extends JavaPlugin implements Named {
    private final List<Active> actives = new ArrayList<>();

    @Override
    public void onEnable() {
        onEnablePre();
        onEnableInner();
        // A plug-in that disabled itself (suicide) stops there.
        if (isEnabled()) onEnablePost();
    }

    public void onEnablePre() {
        actives.clear();
        activate(ChestGui.EngineChestGui.class);
    }

    public void onEnableInner() {
    }

    public void onEnablePost() {
    }

    @Override
    public void onDisable() {
        // Deactivating a Coll saves it.
        for (int i = actives.size() - 1; i >= 0; i--) {
            Active active = actives.get(i);
            if (active.isActive()) active.setActive(null);
        }
        actives.clear();
    }

    /** Classes are resolved through their static get(); arrays and iterables are flattened. */
    public void activate(Object... objects) {
        for (Object object : objects) activateOne(object);
    }

    private void activateOne(Object object) {
        if (object == null) return;
        if (object instanceof Iterable<?> iterable) {
            for (Object o : iterable) activateOne(o);
            return;
        }
        if (object.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(object); i++) activateOne(Array.get(object, i));
            return;
        }
        if (object instanceof Class<?> clazz) {
            try {
                object = clazz.getMethod("get").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot get the instance of " + clazz.getName(), e);
            }
        }
        if (!(object instanceof Active active)) throw new IllegalArgumentException("Not Active: " + object);
        active.setActive(this);
        actives.add(active);
    }

    public void suicide() {
        log(Level.SEVERE, "Now disabling the plugin.");
        Bukkit.getPluginManager().disablePlugin(this);
    }

    public void log(Object... parts) {
        log(Level.INFO, parts);
    }

    public void log(Level level, Object... parts) {
        getLogger().log(level, Txt.implode(Arrays.asList(parts), " "));
    }
}
