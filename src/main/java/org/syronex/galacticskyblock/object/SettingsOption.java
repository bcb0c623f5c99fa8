/*
 * Names the island toggles for spawning, fire, PvP and god mode.
 */
package org.syronex.galacticskyblock.object;

public enum SettingsOption {
	ANIMAL_SPAWN,
	MONSTER_SPAWN,
	FIRE,
	PVP,
	GOD_MODE
}
