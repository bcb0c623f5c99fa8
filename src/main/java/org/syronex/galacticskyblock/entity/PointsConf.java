/*
 * Converts point totals into levels. pointLevelMap is the stored table from level to the points
 * that level needs. load inverts the incoming table into a transient TreeMap from threshold to
 * level, and getFlooredLevel asks that tree for the highest threshold not above a total. Until
 * load runs with a non-null argument the tree is empty and every total gives level 0.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.MUtil;

import java.util.Map;
import java.util.TreeMap;

public class PointsConf extends Entity<PointsConf>
{
	private static PointsConf i;

	public static PointsConf get()
	{
		return i;
	}

	public static void set(PointsConf pointsConf)
	{
		i = pointsConf;
	}

	/**
	 * Not persisted and rebuilt on each load; when two levels share a threshold, whichever the map
	 * iteration visits last wins.
	 */
	private final transient TreeMap<Long, Integer> pointLevelTreeMap = new TreeMap<>();
	public boolean enabled = false;

	public Map<Integer, Long> pointLevelMap = MUtil.map(
		0, 0L,
		1, 10L,
		2, 15L,
		3, 20L,
		4, 30L,
		5, 45L,
		6, 60L,
		7, 85L,
		8, 90L,
		9, 95L,
		10, 100L,
		11, 110L,
		12, 130L,
		13, 150L,
		14, 175L,
		15, 200L,
		16, 230L,
		17, 270L,
		18, 350L,
		19, 425L,
		20, 500L,
		21, 650L,
		22, 800L,
		23, 1000L,
		24, 1300L,
		25, 1750L,
		26, 2000L,
		27, 2500L,
		28, 3100L,
		29, 3900L,
		30, 5000L
	);
	@Override
	public PointsConf load(PointsConf that)
	{
		if(that != null)
		{
			this.pointLevelTreeMap.clear();
			// Reads the incoming table before super.load copies it, and clears first so thresholds
			// removed from the config do not linger. Example: level 9 at 95 becomes the entry 95
			// to 9.
			that.pointLevelMap.forEach((level, value) -> this.pointLevelTreeMap.put(value, level));
		}
		return super.load(that);
	}

	/**
	 *
	 * @param points count
	 * @return the floored level for the specified points amount.
	 */
	public int getFlooredLevel(long points)
	{
		// floorEntry returns the largest threshold at or below points: 97 finds 95 and gives level
		// 9, and any total from 5,000 up gives 30. A negative total or an empty tree yields null,
		// which becomes level 0.
		Map.Entry<Long, Integer> entry = pointLevelTreeMap.floorEntry(points);
		if(entry == null) return 0;
		return entry.getValue();
	}
}
