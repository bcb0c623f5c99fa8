// Replaces MassiveCore's MassiveCommandVersion: tells the plug-in's name and version.
package com.massivecraft.massivecore.command;

import com.massivecraft.massivecore.MassiveException;
import org.bukkit.plugin.Plugin;

public class MassiveCommandVersion extends MassiveCommand {
    private final Plugin plugin;

    public MassiveCommandVersion(Plugin plugin) {
        this.plugin = plugin;
        setDesc("display plugin version");
    }

    @Override
    public void perform() throws MassiveException {
        msg("<h>%s <i>version <h>%s", plugin.getName(), plugin.getDescription().getVersion());
    }
}
