// Replaces MassiveCore's Integration: on activation, activates its engine if all its named plug-ins are present and enabled.
package com.massivecraft.massivecore;

import java.util.Arrays;
import java.util.List;
import org.bukkit.Bukkit;

public abstract class Integration extends Engine {
    private List<String> pluginNames = List.of();
    private boolean integrationActive;

    public void setPluginName(String name) {
        setPluginNames(name);
    }

    public void setPluginNames(String... names) {
        this.pluginNames = Arrays.asList(names);
    }

    public boolean isIntegrationActive() {
        return integrationActive;
    }

    public abstract Engine getEngine();

    @Override
    public void setActive(MassivePlugin plugin) {
        super.setActive(plugin);
        update();
    }

    private void update() {
        boolean present = isActive() && pluginNames.stream().allMatch(Bukkit.getPluginManager()::isPluginEnabled);
        if (present == integrationActive) return;
        integrationActive = present;
        Engine engine = getEngine();
        if (engine == null) return;
        if (present) engine.setActive(getActivePlugin());
        else engine.setActive(null);
    }

}
