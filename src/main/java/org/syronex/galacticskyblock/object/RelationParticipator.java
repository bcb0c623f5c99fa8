package org.syronex.galacticskyblock.object;

import org.bukkit.ChatColor;

/**
 * Something that has a relation to other participators and can be described to them.
 */
public interface RelationParticipator
{

	// -------------------------------------------- //
	// DESCRIBE
	// -------------------------------------------- //

	// Get a pretty nice description of this relation participator for the use of another.
	public String describeTo(RelationParticipator that);
	/**
	 * ucfirst asks for the description's first letter in upper case.
	 */
	public String describeTo(RelationParticipator that, boolean ucfirst);

	// -------------------------------------------- //
	// RELATION AND COLOR
	// -------------------------------------------- //

	// Get the relation this relation participator has to another.
	public Rel getRelationTo(RelationParticipator that);
	/**
	 * ignorePeaceful lets callers ask for the relation without any peaceful override.
	 */
	public Rel getRelationTo(RelationParticipator that, boolean ignorePeaceful);

	// Get the relation color this relation participator has to another.
	public ChatColor getColorTo(RelationParticipator that);
}
