/*
 * Stores an island's player-editable settings: lock and alt-open flags, biome, named warps, the
 * home point, boolean setting options and the minimum role per island permission. Settings and
 * permissions hold only explicit overrides; reads fall back to Conf and IslandPermConf defaults
 * when an entry is missing or the island is the none island. hasPerm is the main check, putting
 * player overrides and the none island's own table ahead of getPermOption. Warps and home are
 * stored as PS, with the home also cached as a Bukkit Location.
 */
package org.syronex.galacticskyblock.entity.wrapper.island;

import com.massivecraft.massivecore.ps.PS;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.block.Biome;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.IslandPermConf;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Rel;
import org.syronex.galacticskyblock.object.SettingsOption;

public class IslandSettingsWrapper {
    private boolean locked = false;
    private boolean altsOpen = false;

    private Biome biome;

    // Island Warps
    private final Map<String, PS> islandWarps = new HashMap<>();

    private transient Location homeLocation;
    /**
     * Saved form of the home; homeLocation is the transient cache built from it.
     */
    private PS islandHome;

    // Settings
    private final Map<SettingsOption, Boolean> islandSettings = new HashMap<>();

    // Permission Settings
    private final Map<IslandPerm, Rel> islandPerms = new HashMap<>();

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isAltsOpen() {
        return this.altsOpen;
    }

    public void setAltsOpen(boolean altsOpen) {
        this.altsOpen = altsOpen;
    }

    public Biome getBiome() {
        return this.biome;
    }

    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    // ------------------------------------------------------------
    // WARPS
    // ------------------------------------------------------------

    public Map<String, PS> getIslandWarps() {
        // Live map whose keys are the lowercased names written by setWarp.
        return this.islandWarps;
    }

    public void setWarp(String warpName, PS warpLocation) {
        // Lowercases the name, so warps differing only in case replace each other, and isWarp and
        // removeWarp match in any case.
        this.islandWarps.put(warpName.toLowerCase(), warpLocation);
    }

    public void removeWarp(String warpName) {
        this.islandWarps.remove(warpName.toLowerCase());
    }

    public boolean isWarp(String warpName) {
        return this.islandWarps.containsKey(warpName.toLowerCase());
    }

    // ------------------------------------------------------------
    // HOME
    // ------------------------------------------------------------

    public Location getIslandHome() {
        // Built lazily after loading, since homeLocation is transient and starts out null.
        if (this.homeLocation == null) {
            if (this.islandHome == null) return null;
            this.homeLocation = this.islandHome.asBukkitLocation();
        }
        return this.homeLocation;
    }

    public void setIslandHome(PS home) {
        // Needs a non-null home, which is converted to a Location right away.
        this.islandHome = home;
        this.homeLocation = home.asBukkitLocation();
    }

    // ------------------------------------------------------------
    // SETTINGS
    // ------------------------------------------------------------

    public Map<SettingsOption, Boolean> getIslandSettings() {
        return this.islandSettings;
    }

    public boolean getSettingOption(Island island, SettingsOption settingsOption) {
        Boolean option = this.islandSettings.getOrDefault(settingsOption, null);
        // A stored value wins only on a real island; the none island always reads the Conf
        // default, even when an override is stored.
        return island.isNone() || option == null ? Conf.get().defaultIslandSettings.get(settingsOption) : option;
    }

    public void setSettingsOption(SettingsOption settingsOption, boolean option) {
        this.islandSettings.put(settingsOption, option);
    }

    // ------------------------------------------------------------
    // PERMISSION SETTINGS
    // ------------------------------------------------------------

    public Map<IslandPerm, Rel> getIslandPerms() {
        return this.islandPerms;
    }

    public boolean getPermOption(Island island, IslandPerm islandPerm, Rel rel) {
        Rel requiredRel = this.islandPerms.getOrDefault(islandPerm, null);
        // With an override stored, the player's role must be at least the required role; otherwise
        // IslandPermConf decides for that role.
        return island.isNone() || requiredRel == null ? IslandPermConf.get().getDefaultPerm(islandPerm, rel) : rel.isAtLeast(requiredRel);
    }

    public Rel getRequiredRel(IslandPerm islandPerm) {
        // Unlike getPermOption, returns the configured default role when no override exists.
        return this.islandPerms.getOrDefault(islandPerm, IslandPermConf.get().getDefaultRel(islandPerm));
    }

    public boolean hasPerm(Island island, APlayer aPlayer, IslandPerm islandPerm) {
        return hasPerm(island, aPlayer, islandPerm, false);
    }

    /**
     * A null player and an overriding player both pass. For the none island,
     * overridePermsForNoneIsland takes priority over the default table and getPermOption is never
     * reached. The denied message goes out only when verbose is set and the check fails.
     */
    public boolean hasPerm(Island island, APlayer aPlayer, IslandPerm islandPerm, boolean verbose) {
        if (aPlayer == null) return true;
        if (aPlayer.isOverriding()) return true;
        Rel rel = aPlayer.getRelationTo(island);

        if (island.isNone()) {
            Boolean override = IslandPermConf.get().overridePermsForNoneIsland.getOrDefault(islandPerm, null);
            return override == null ? IslandPermConf.get().getDefaultPerm(islandPerm, rel) : override;
        }

        if (this.getPermOption(island, islandPerm, rel))
            return true;

        if (verbose)
            IslandPermConf.get().sendDeniedMessage(islandPerm, aPlayer, island);
        return false;
    }

    public void setPermOption(IslandPerm islandPerm, Rel rel) {
        this.islandPerms.put(islandPerm, rel);
    }

}
