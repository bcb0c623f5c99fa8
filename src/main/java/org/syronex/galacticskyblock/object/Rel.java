/*
 * Ranks how a player stands toward an island, from outsider up to leader. Each constant carries a
 * numeric position that every comparison method uses. It also carries four descriptive phrases for
 * one or many players and islands, and a set of accepted names whose first entry is the display
 * name. Colour and prefix are read from Conf maps on each call, so they follow the current
 * configuration.
 */
package org.syronex.galacticskyblock.object;

import com.massivecraft.massivecore.Colorized;
import com.massivecraft.massivecore.Named;
import com.massivecraft.massivecore.collections.MassiveSet;

import java.util.Collections;
import java.util.Set;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.entity.Conf;

public enum Rel implements Colorized, Named
{
	/**
	 * Positions rise by one, from 1 to 6, in declaration order; empty island phrases mean that
	 * rank has no island wording.
	 */
	OUTSIDER            (1, "someone outside your island"   	, "those outside your island"   	, "a outsider to your island" 	, "outsider islands",
			"Outsider"),
	ALT              	(2, "an alt in your island"   			, "alts inside your island"   		, "" 							, "",
				"Alt"),
	MEMBER              (3, "a member in your island"   		, "members in your island"   		, "your island" 				, "your islands",
			"Member"),
	OFFICER             (4, "an officer in your island"   		, "officers in your island"  		, "" 							, "",
			"Officer", "Moderator"),
	COLEADER            (5, "a coleader in your island" 		, "coleaders in your island" 		, "" 							, "",
			"Coleader"),
	LEADER              (6, "your island leader"          		, "your island leader"        		, "" 							, "",
			"Leader", "Admin", "Owner");

	// -------------------------------------------- //
	// CONSTRUCT
	// -------------------------------------------- //

	Rel(final int position, final String descPlayerOne, final String descPlayerMany, final String descIslandOne, final String descIslandMany, final String... names)
	{
		this.position = position;
		this.descPlayerOne = descPlayerOne;
		this.descPlayerMany = descPlayerMany;
		this.descIslandOne = descIslandOne;
		this.descIslandMany = descIslandMany;
		// Wrapped as unmodifiable so callers of getNames cannot change the set.
		this.names = Collections.unmodifiableSet(new MassiveSet<>(names));
	}

	// -------------------------------------------- //
	// COLOR
	// -------------------------------------------- //

	@Override
	public ChatColor getColor()
	{
		// A rank missing from relColorMap falls back to MEMBER's colour, which is null if MEMBER
		// is unmapped too.
		return Conf.get().relColorMap.getOrDefault(this, Conf.get().relColorMap.get(MEMBER));
	}

	// -------------------------------------------- //
	// NAME
	// -------------------------------------------- //

	@Override
	public String getName()
	{
		// Relies on MassiveSet keeping insertion order, so the first listed name wins: LEADER
		// gives "Leader" rather than "Admin" or "Owner".
		return this.getNames().iterator().next();
	}

	// -------------------------------------------- //
	// FIELDS
	// -------------------------------------------- //

	private final int position;
	public int getPosition() { return this.position; }

	private final String descPlayerOne;
	public String getDescPlayerOne() { return this.descPlayerOne; }

	private final String descPlayerMany;
	public String getDescPlayerMany() { return this.descPlayerMany; }

	private final String descIslandOne;
	public String getDescIslandOne() { return this.descIslandOne; }

	private final String descIslandMany;
	public String getDescIslandMany() { return this.descIslandMany; }

	private final Set<String> names;
	public  Set<String> getNames() { return this.names; }

	// -------------------------------------------- //
	// PREFIX
	// -------------------------------------------- //

	// To make a relation have no prefix simply don't map it in this map.
	public String getPrefix()
	{
		return Conf.get().relPrefixMap.getOrDefault(this, "");
	}

	// -------------------------------------------- //
	// RELATION TO RELATION
	// -------------------------------------------- //

	public boolean isAtLeast(final Rel rel)
	{
		// Comparisons use position alone: COLEADER (5) isAtLeast OFFICER (4) is true, while
		// isAtMost is false.
		if (this.position >= rel.position) return true;
		return false;
	}
	public boolean isAtMost(final Rel rel)
	{
		if (this.position <= rel.position) return true;
		return false;
	}

	public boolean isLessThan(final Rel rel)
	{
		if (this.position < rel.position) return true;
		return false;
	}
	public boolean isMoreThan(final Rel rel)
	{
		if (this.position > rel.position) return true;
		return false;
	}

	// -------------------------------------------- //
	// COMPONENT RELATION
	// -------------------------------------------- //

	public boolean isRank()
	{
		// isRank and isFriend apply the same test: MEMBER through LEADER pass, while OUTSIDER and
		// ALT fail.
		return this.isAtLeast(MEMBER);
	}
	public boolean isFriend()
	{
		return this.isAtLeast(MEMBER);
	}
	/**
	 * Positions are unique, so this matches only ALT itself.
	 */
	public boolean isAlt() { return this.position == Rel.ALT.position; }

	// -------------------------------------------- //
	// UTIL
	// -------------------------------------------- //

	public static Rel getByPosition(int position) {
		// Linear scan over the constants; a position outside 1 to 6 returns null.
		for(Rel rel : values()) {
			if (rel.getPosition() == position) return rel;
		}
		return null;
	}

}
