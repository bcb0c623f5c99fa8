/*
 * Once a second, turns flight off for online players in the configured no-fly worlds unless they
 * hold the bypass permission.
 */
package org.syronex.galacticskyblock.task;

import com.massivecraft.massivecore.ModuloRepeatTask;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.entity.Conf;

public class NoFlyZoneTask extends ModuloRepeatTask {

	// FIELDS: Static
	private static final NoFlyZoneTask i = new NoFlyZoneTask();

	// GETTER
	public static NoFlyZoneTask get() {
		return NoFlyZoneTask.i;
	}

	public long getDelayMillis() {
		return 1000;
	}

	@Override
	public void invoke(long millis) {
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (!p.hasPermission(Conf.get().noFlyZoneWorldBypass)
					&& (Conf.get().noFlyZoneWorlds.contains(p.getLocation().getWorld().getName()))) {
				// Both calls are needed: one stops new flight, the other drops a player who is
				// already flying.
				p.setAllowFlight(false);
				p.setFlying(false);
			}
		}
	}
}
