package org.syronex.galacticskyblock.task;

import com.massivecraft.massivecore.ModuloRepeatTask;

import org.syronex.galacticskyblock.util.TeleportUtil;

/**
 * Carries out the delayed teleports of TeleportUtil once their warm-up is over. Warm-ups are
 * measured on this task's own count of milliseconds, one period per run, so they follow the
 * server's pace as scheduler delays do.
 */
public class TaskTeleportTimer extends ModuloRepeatTask {

	private static final TaskTeleportTimer i = new TaskTeleportTimer();

	// GETTER
	public static TaskTeleportTimer get() {
		return TaskTeleportTimer.i;
	}

	private long millis = 0;

	public long getMillis() {
		return this.millis;
	}

	@Override
	public long getDelayMillis() {
		return 1000L;
	}

	@Override
	public void invoke(long now) {
		this.millis += this.getDelayMillis();
		TeleportUtil.get().runDueTeleports(this.millis);
	}
}
