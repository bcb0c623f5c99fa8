/*
 * Adds to naming and relation behaviour a msg method taking text and arguments, returning a
 * boolean.
 */
package org.syronex.galacticskyblock.object;

import com.massivecraft.massivecore.Named;

public interface SkyblockParticipator extends Named, RelationParticipator
{
	// -------------------------------------------- //
	// MSG
	// -------------------------------------------- //

	boolean msg(String msg, Object... args);
}
