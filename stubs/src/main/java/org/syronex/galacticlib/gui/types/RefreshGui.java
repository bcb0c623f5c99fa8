// Replaces galacticlib's RefreshGui: a GUI whose content is drawn by refresh(), repeated while it is viewed.
package org.syronex.galacticlib.gui.types;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;
import org.syronex.galacticlib.GalacticLib;
import org.syronex.galacticlib.gui.BaseGui;
import org.syronex.galacticlib.gui.configuration.GuiDesign;

public abstract class RefreshGui extends BaseGui {
    private BukkitTask refreshTask;

    public RefreshGui(Player player, GuiDesign design) {
        super(player, design);
    }

    /** Ticks between refreshes while the GUI is viewed; 0 or less draws once on open. */
    public abstract long getRefreshTicks();

    public abstract void refresh();

    @Override
    public void open() {
        super.open();
        long ticks = getRefreshTicks();
        if (ticks <= 0 || refreshTask != null) return;
        refreshTask = Bukkit.getScheduler().runTaskTimer(GalacticLib.get().getPlugin(), () -> {
            if (player.getOpenInventory().getTopInventory() != inventory) stopRefresh();
            else refresh();
        }, ticks, ticks);
    }

    @Override
    protected void fill() {
        super.fill();
        refresh();
    }

    @Override
    protected void onClose() {
        stopRefresh();
    }

    private void stopRefresh() {
        if (refreshTask == null) return;
        refreshTask.cancel();
        refreshTask = null;
    }
}
