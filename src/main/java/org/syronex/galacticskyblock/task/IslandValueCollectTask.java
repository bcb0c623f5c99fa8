/*
 * Batches value-collected notices per player. addValueCollected adds amounts up by UUID, and every
 * 15 seconds invoke sends each player one message with their total, then empties the map.
 */
package org.syronex.galacticskyblock.task;

import com.massivecraft.massivecore.ModuloRepeatTask;
import com.massivecraft.massivecore.mixin.MixinMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.entity.LangConf;

public class IslandValueCollectTask extends ModuloRepeatTask {

	// FIELDS: Static
	private static final IslandValueCollectTask i = new IslandValueCollectTask();

	// GETTER
	public static IslandValueCollectTask get() {
		return IslandValueCollectTask.i;
	}

	private final Map<UUID, Long> valueCollectedMap = new HashMap<>();

	@Override
	public long getDelayMillis() {
		return 15000;
	}

	@Override
	public void invoke(long millis) {
		// The map is copied and cleared before messaging, so each total is sent once and new
		// amounts start a fresh window.
		Map<UUID, Long> valueCollectedMap = new HashMap<>(this.valueCollectedMap);
		this.valueCollectedMap.clear();

		valueCollectedMap.forEach((uuid, value) -> MixinMessage.get().msgOne(uuid, LangConf.get().msgLevelCollected, NumberUtil.format(value.longValue())));
	}

	public void addValueCollected(UUID uuid, long value) {
		// For example, 50 and then 30 within one window give a single message showing 80.
		this.valueCollectedMap.put(uuid, this.valueCollectedMap.getOrDefault(uuid, 0L) + value);
	}
}
