/*
 * Models one skyblock island as a MassiveCore store entity: a few fields live here, and most state
 * is held by five wrapper objects for settings, region geometry, members, strikes and values,
 * which the many pass-through methods forward to. Nearly every mutator writes its value and then
 * calls changed() so the entity is flagged as modified for the store. loadDefaultIsland lays out a
 * fresh island around a center block and saves it remotely, while resetIsland and deleteIsland
 * tear it down through the grid engine, the chunk-deletion task and plugin events. Relation,
 * colour and description queries are answered by RelationUtil, and messages fan out to the
 * island's online members.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.collections.MassiveMap;
import com.massivecraft.massivecore.predicate.Predicate;
import com.massivecraft.massivecore.predicate.PredicateAnd;
import com.massivecraft.massivecore.predicate.PredicateVisibleTo;
import com.massivecraft.massivecore.ps.PS;
import com.massivecraft.massivecore.ps.PSBuilder;
import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.store.SenderColl;
import com.massivecraft.massivecore.util.MUtil;
import com.massivecraft.massivecore.xlib.guava.collect.ImmutableList;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.database.IslandLogsDatabase;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.engine.SchematicEngine;
import org.syronex.galacticskyblock.entity.wrapper.IslandLevelRequirementWrapper;
import org.syronex.galacticskyblock.entity.wrapper.StrikeWrapper;
import org.syronex.galacticskyblock.entity.wrapper.island.IslandMemberWrapper;
import org.syronex.galacticskyblock.entity.wrapper.island.IslandRegionWrapper;
import org.syronex.galacticskyblock.entity.wrapper.island.IslandSettingsWrapper;
import org.syronex.galacticskyblock.entity.wrapper.island.IslandStrikeWrapper;
import org.syronex.galacticskyblock.entity.wrapper.island.IslandValueWrapper;
import org.syronex.galacticskyblock.event.IslandDeleteEvent;
import org.syronex.galacticskyblock.event.IslandPreDeleteEvent;
import org.syronex.galacticskyblock.event.IslandPreResetEvent;
import org.syronex.galacticskyblock.gui.SchematicGui;
import org.syronex.galacticskyblock.handler.IslandWorldHandler;
import org.syronex.galacticskyblock.handler.SchematicHandler;
import org.syronex.galacticskyblock.missions.MissionsManager;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Rel;
import org.syronex.galacticskyblock.object.RelationParticipator;
import org.syronex.galacticskyblock.object.SettingsOption;
import org.syronex.galacticskyblock.object.SkyblockParticipator;
import org.syronex.galacticskyblock.task.DeleteIslandChunkTask;
import org.syronex.galacticskyblock.upgrade.UpgradeType;
import org.syronex.galacticskyblock.util.RelationUtil;

public class Island extends Entity<Island> implements SkyblockParticipator {

    /**
     * Resolves an island by id (or any object the collection accepts) through the IslandColl
     * singleton.
     */
    public static Island get(Object oid) {
        return IslandColl.get().get(oid);
    }

    /**
     * Per-material and per-spawner-type value tables; the getters return these same map instances,
     * so callers edit them in place and no changed() call follows.
     */
    private final Map<Material, Long> blockValues = new HashMap<>();
    private final Map<EntityType, Long> spawnerValues = new HashMap<>();

    /**
     * Newest mutes sit at the front because addMute inserts at index 0; getMutes hands out an
     * immutable copy of this list.
     */
    private List<IslandPlayerMute> mutedPlayers = new LinkedList<>();

    public Map<Material, Long> getBlockValues() {
        return blockValues;
    }

    public Map<EntityType, Long> getSpawnerValues() {
        return spawnerValues;
    }

    /**
     * Combines three conditions with AND: the player is online, is visible to the given sender,
     * and passes APlayerColl's non-alt predicate.
     */
    public List<APlayer> getNonAltMPlayersWhereOnlineTo(Object senderObject) {
        return this.getAPlayersWhere(PredicateAnd.get(SenderColl.PREDICATE_ONLINE, PredicateVisibleTo.get(senderObject), APlayerColl.NON_ALT_PREDICATE));
    }

    /**
     * Copies another instance's state into this one; the five wrappers are assigned by reference,
     * so afterwards both islands share the same wrapper objects.
     */
    @Override
    public Island load(Island that) {
        this.settingsWrapper = that.settingsWrapper;

        this.regionWrapper = that.regionWrapper;

        this.memberWrapper = that.memberWrapper;

        this.strikeWrapper = that.strikeWrapper;

        this.valueWrapper = that.valueWrapper;

        // createdMs is assigned directly because no setter exists for it; everything below goes
        // through setters, each of which calls changed().
        this.createdMs = that.getCreatedMs();
        this.setUpdatedMs(that.getUpdatedMs());
        this.setCredits(that.credits);
        this.setRoster(that.roster);
        this.setRosterKicksLeft(that.rosterKicksLeft);

        this.setName(that.getName());
        this.setPayPal(that.getPayPal());
        this.setDiscord(that.getDiscord());
        this.setDescription(that.getDescription());
        // setMutes also schedules a later prune of this list, so loading triggers that cleanup as
        // well.
        this.setMutes(that.mutedPlayers);

        this.setPlayerFocusedUuid(that.playerFocusedUuid);
        this.setMissionRequirementComplete(that.missionRequirementComplete);
        this.setActiveMission(that.activeMission);
        this.setMissionStartTime(that.missionStartTime);

        return this;
    }

    /**
     * Stores the given list itself (not a copy), marks the entity changed, and defers a cleanup of
     * stale entries to a scheduled task.
     */
    public void setMutes(List<IslandPlayerMute> mutedPlayers) {
        this.mutedPlayers = mutedPlayers;

        // The prune runs on a later server tick, so until then the list may still hold entries for
        // unknown players.
        GalacticSkyBlock.get().getServer().getScheduler().runTask(GalacticSkyBlock.get(), () -> {
            if (this.mutedPlayers.removeIf(mute -> {
                // A mute is kept only when both the muted player and the acting player still
                // resolve to an APlayer record; if either lookup returns null, the entry is
                // dropped.
                if (APlayerColl.get().get(mute.getPlayerId(), false) != null && APlayerColl.get().get(mute.getActorId(), false) != null) {
                    return false;
                }
                return true;
            })) changed();
        });

        changed();
    }

    public List<IslandPlayerMute> getMutes() {
        return ImmutableList.copyOf(this.mutedPlayers);
    }

    public boolean isMuted(APlayer aPlayer) {
        // Players in override mode are never reported as muted, whatever the list holds.
        if (aPlayer.isOverriding()) return false;
        // Matches on the muted player's id only; the acting player plays no part in this check.
        return this.mutedPlayers.stream().anyMatch(mute -> mute.getPlayerId().equals(aPlayer.getId()));
    }

    public void addMute(IslandPlayerMute mute) {
        this.mutedPlayers.add(0, mute);
        changed();
    }

    /**
     * Removes every mute for the player, and skips changed() when nothing matched.
     */
    public void removeMutesFor(APlayer aPlayer) {
        if (this.mutedPlayers.removeIf(mute -> mute.getPlayerId().equals(aPlayer.getId()))) changed();
    }

    /**
     * Transient, so this flag is kept only in memory and is not written with the entity.
     */
    private transient boolean isSpinningMission = false;

    public boolean isSpinningMission() {
        return this.isSpinningMission;
    }

    public void setSpinningMission(boolean spinningMission) {
        this.isSpinningMission = spinningMission;
    }

    /**
     * Only the mission name is stored; getActiveMission resolves it through MissionsManager on
     * every call, so a renamed or removed mission is looked up by the stored name.
     */
    private String activeMission = null;

    public Mission getActiveMission() {
        return MissionsManager.get().getMissionByName(this.activeMission);
    }

    public void setActiveMission(String mission) {
        this.activeMission = mission;
        changed();
    }

    private long missionStartTime = 0;

    public long getMissionStartTime() {
        return this.missionStartTime;
    }

    public void setMissionStartTime(long missionStartTime) {
        this.missionStartTime = missionStartTime;
        changed();
    }

    private Integer missionRequirementComplete = 0;

    public Integer getMissionRequirementComplete() {
        return this.missionRequirementComplete;
    }

    public void setMissionRequirementComplete(Integer amount) {
        this.missionRequirementComplete = amount;
        changed();
    }


    private String playerFocusedUuid = "";

    /**
     * A null value stands for zero credits; getCredits and setCredits keep that convention.
     */
    private Integer credits = null;

    public boolean hasCredits(Integer credits) {
        // Compares against getCredits, so an island with null credits holds 0 here; for example
        // hasCredits(0) is true and hasCredits(1) is false.
        if (this.getCredits() >= credits) return true;
        return false;
    }

    public int getCredits() {
        Integer ret = this.credits;
        if (ret == null) ret = 0;
        return ret;
    }

    public void setCredits(Integer credits) {
        Integer target;
        // Zero and null are both stored as null, so setCredits(0) and setCredits(null) give the
        // same state.
        if (credits != null && credits != 0) target = credits;
        else target = null;

        // Returns early without calling changed() when the normalised value equals the current
        // one, e.g. setting 0 while already null.
        if (MUtil.equals(this.credits, target)) return;

        this.credits = target;
        changed();
    }

    public void addCredits(Integer credits) {
        // Works from getCredits, so a null balance counts as 0: adding 5 to null stores 5. Unlike
        // setCredits, a result of 0 is stored as 0, not null.
        this.credits = this.getCredits() + credits;
        changed();
    }

    public void takeCredits(Integer credits) {
        // No lower bound is applied here: taking 3 from a balance of 2 stores -1, so callers check
        // hasCredits first.
        this.credits = this.getCredits() - credits;
        changed();
    }

    /**
     * Maps player UUIDs to their relation on this island's roster; getRoster returns the live map,
     * so edits through it bypass changed().
     */
    private MassiveMap<UUID, Rel> roster = new MassiveMap<>();

    public MassiveMap<UUID, Rel> getRoster() {
        return this.roster;
    }

    public void setRoster(MassiveMap<UUID, Rel> roster) {
        this.roster = roster;
        changed();
    }

    public void addToRoster(UUID uuid, Rel rel) {
        this.roster.put(uuid, rel);
        changed();
    }

    public void removeFromRoster(UUID uuid) {
        this.roster.remove(uuid);
        changed();
    }

    /**
     * Starts from the configured kick allowance when the object is built; load and
     * setRosterKicksLeft overwrite it.
     */
    private int rosterKicksLeft = Conf.get().rosterKicks;

    public int getRosterKicksLeft() {
        return rosterKicksLeft;
    }

    public void setRosterKicksLeft(int rosterKicksLeft) {
        this.rosterKicksLeft = rosterKicksLeft;
        changed();
    }

    /**
     * Spends one kick and removes the entry in a single change; the counter is not checked here,
     * so it goes below zero if callers don't check getRosterKicksLeft first.
     */
    public void kickFromRoster(UUID uuid) {
        this.rosterKicksLeft--;
        this.roster.remove(uuid);
        changed();
    }

    @Override
    public boolean msg(String msg, Object... args) {
        // Sends the formatted message to each member reported as online, and always returns true
        // whether or not anyone received it.
        this.getAPlayersWhereOnline(true).forEach(aPlayer -> aPlayer.msg(msg, args));
        return true;
    }

    public void setPlayerFocusedUuid(String playerFocusedUuid) {
        this.playerFocusedUuid = playerFocusedUuid;
        changed();
    }

    public boolean isPlayerFocused(String uuid) {
        // Exact, case-sensitive string comparison against the stored id.
        return this.playerFocusedUuid.equals(uuid);
    }

    @Override
    public String describeTo(RelationParticipator observer) {
        // Each relation query passes this island as the "that" side and the observer as the "me"
        // side of RelationUtil.
        return RelationUtil.describeThatToMe(this, observer);
    }

    @Override
    public String describeTo(RelationParticipator observer, boolean ucfirst) {
        return RelationUtil.describeThatToMe(this, observer, ucfirst);
    }

    @Override
    public Rel getRelationTo(RelationParticipator observer) {
        return RelationUtil.getRelationOfThatToMe(this, observer);
    }

    @Override
    public Rel getRelationTo(RelationParticipator observer, boolean ignorePeaceful) {
        return RelationUtil.getRelationOfThatToMe(this, observer, ignorePeaceful);
    }

    @Override
    public ChatColor getColorTo(RelationParticipator observer) {
        return RelationUtil.getColorOfThatToMe(this, observer);
    }

    /**
     * Sets up a new island centered on (blockX, blockZ): its full space and its protected area,
     * the owner, the default biome and the timestamps. It then saves remotely.
     */
    public void loadDefaultIsland(String name, int blockX, int blockZ, UUID owner) {
        IslandRegionWrapper islandRegionWrapper = this.regionWrapper;
        // Island member data
        IslandMemberWrapper islandMemberWrapper = this.memberWrapper;
        // Island settings data
        IslandSettingsWrapper islandSettingsWrapper = this.settingsWrapper;

        // The island space and the protected area are both square and share the same center. Each
        // minimum is the center minus half its size.
        int islandDistance = Conf.get().islandDistance;
        int protectionRange = UpgradeConf.get().getDefaultBorderSize();

        islandRegionWrapper.setIslandDistance(islandDistance);
        // Worked example: with islandDistance 400 and blockX 1000, minX is 1000 - 200 = 800.
        // Integer division means an odd distance such as 401 also gives 200.
        islandRegionWrapper.setMinX(blockX - islandDistance / 2);
        islandRegionWrapper.setMinZ(blockZ - islandDistance / 2);
        islandRegionWrapper.setProtectionRange(protectionRange);
        // With a default border of 100 and blockX 1000, minProtectedX is 950; getMaxProtectedX
        // later derives 1050 from the center.
        islandRegionWrapper.setMinProtectedX(blockX - protectionRange / 2);
        islandRegionWrapper.setMinProtectedZ(blockZ - protectionRange / 2);
        // The center sits in the plugin's island world at the configured island height, not at any
        // height passed in.
        islandRegionWrapper.setCenterLoc(new PSBuilder().world(GalacticSkyBlock.getIslandWorld()).locationX(blockX).locationY(Conf.get().islandHeight).locationZ(blockZ).build());

        // The owner is added as a member first and then recorded as owner, so member lists and
        // owner checks both include them.
        islandMemberWrapper.addIslandMember(owner);
        islandMemberWrapper.setOwnerUUID(owner);

        // Set default settings
        islandSettingsWrapper.setBiome(Biome.FOREST);

        this.createdMs = System.currentTimeMillis();

        // Updated time starts at 0 rather than the creation time.
        this.setUpdatedMs(0);
        this.setName(name);
        this.setDescription(Conf.get().defaultDescription);

        this.changed();

        // Called only for its side effect of building the world handler now, before the remote
        // save.
        this.getIslandWorldHandler();

        this.saveToRemote();
    }

    public boolean isNone() {
        // The "none" island is the one whose id equals the collection's reserved none id; isNormal
        // is simply its negation.
        return this.getId().equals(IslandColl.get().getIdNone());
    }

    public boolean isNormal() {
        return !isNone();
    }

    /**
     * Transient and created lazily on first access; region checks below all go through it.
     */
    private transient IslandWorldHandler islandWorldHandler;

    public IslandWorldHandler getIslandWorldHandler() {
        if (this.islandWorldHandler == null) this.islandWorldHandler = new IslandWorldHandler(this);
        return this.islandWorldHandler;
    }

    public boolean inIslandSpace(Location location) {
        return this.getIslandWorldHandler().inIslandSpace(location);
    }

    public boolean inIslandSpace(int x, int z) {
        return this.getIslandWorldHandler().inIslandSpace(x, z);
    }

    public boolean inProtectedSpace(Location location) {
        return this.getIslandWorldHandler().inProtectedIslandSpace(location);
    }

    public boolean inProtectedSpace(int x, int z) {
        return this.getIslandWorldHandler().inProtectedIslandSpace(x, z);
    }

    // -------------------------------------------------- //
    // WRAPPERS
    // -------------------------------------------------- //

    private IslandSettingsWrapper settingsWrapper = new IslandSettingsWrapper();

    /**
     * Stores the island's region data: distance, minimum corners, protection range and center.
     */
    private IslandRegionWrapper regionWrapper = new IslandRegionWrapper();

    /**
     * Stores member, alt, ban, invite and owner data.
     */
    private IslandMemberWrapper memberWrapper = new IslandMemberWrapper();

    //strike wrapper
    private IslandStrikeWrapper strikeWrapper = new IslandStrikeWrapper();

    /**
     * Stores value, top position, upgrades, bank balances, level, points and level progression.
     */
    private IslandValueWrapper valueWrapper = new IslandValueWrapper();

    /**
     * Creation time in milliseconds; set by loadDefaultIsland and copied by load.
     */
    private long createdMs;

    private long updatedMs;

    private String name;

    private String paypal;

    private String discord;

    private String description;

    public List<StrikeWrapper> getIslandStrikes() {
        return this.strikeWrapper.getIslandStrikes();
    }

    public void addIslandStrike(StrikeWrapper strikeWrapper) {
        this.strikeWrapper.addIslandStrike(strikeWrapper);
        changed();
    }

    public boolean isLocked() {
        return this.settingsWrapper.isLocked();
    }

    public void setLocked(boolean locked) {
        this.settingsWrapper.setLocked(locked);
        changed();
    }

    public Biome getBiome() {
        return this.settingsWrapper.getBiome();
    }

    public void setBiome(Biome biome) {
        this.settingsWrapper.setBiome(biome);
        changed();
    }

    public Map<String, PS> getIslandWarps() {
        return this.settingsWrapper.getIslandWarps();
    }

    public Location getIslandHome() {
        return this.settingsWrapper.getIslandHome();
    }

    public void setWarp(String warpName, PS warpLocation) {
        this.settingsWrapper.setWarp(warpName, warpLocation);
        changed();
    }

    public void removeWarp(String warpName) {
        this.settingsWrapper.removeWarp(warpName);
        changed();
    }

    public boolean isWarp(String warpName) {
        return this.settingsWrapper.isWarp(warpName);
    }

    public void setIslandHome(PS home) {
        this.settingsWrapper.setIslandHome(home);
        changed();
    }

    public Map<SettingsOption, Boolean> getIslandSettings() {
        return this.settingsWrapper.getIslandSettings();
    }

    public Map<IslandPerm, Rel> getIslandPerms() {
        return this.settingsWrapper.getIslandPerms();
    }

    public boolean getSettingOption(SettingsOption settingsOption) {
        return this.settingsWrapper.getSettingOption(this, settingsOption);
    }
    public boolean getPermOption(IslandPerm islandPerm, Rel rel) {
        return this.settingsWrapper.getPermOption(this, islandPerm, rel);
    }
    public Rel getRequiredRel(IslandPerm islandPerm) {
        return this.settingsWrapper.getRequiredRel(islandPerm);
    }
    public boolean hasPerm(APlayer aPlayer, IslandPerm islandPerm) {
        return this.settingsWrapper.hasPerm(this, aPlayer, islandPerm);
    }
    public boolean hasPerm(APlayer aPlayer, IslandPerm islandPerm, boolean verbose) {
        return this.settingsWrapper.hasPerm(this, aPlayer, islandPerm, verbose);
    }

    public void setSettingsOption(SettingsOption settingsOption, boolean option) {
        this.settingsWrapper.setSettingsOption(settingsOption, option);
        changed();
    }

    public void setPermOption(IslandPerm islandPerm, Rel rel) {
        this.settingsWrapper.setPermOption(islandPerm, rel);
        changed();
    }

    public boolean isAltsOpen() {
        return this.settingsWrapper.isAltsOpen();
    }

    public void setAltsOpen(boolean open) {
        this.settingsWrapper.setAltsOpen(open);
        changed();
    }

    public int getMinProtectedX() {
        return this.regionWrapper.getMinProtectedX();
    }

    /**
     * The maximum corner is derived from the center plus half the current protection range, while
     * the minimum is read from the value stored in the region wrapper. Example: center X 1000 and
     * range 100 give 1050.
     */
    public int getMaxProtectedX() {
        return this.getCenter().getBlockX() + this.getProtectionRange() / 2;
    }

    public int getMinProtectedZ() {
        return this.regionWrapper.getMinProtectedZ();
    }

    public int getMaxProtectedZ() {
        return this.getCenter().getBlockZ() + this.getProtectionRange() / 2;
    }

    public int getMinX() {
        return this.regionWrapper.getMinX();
    }

    public int getMinZ() {
        return this.regionWrapper.getMinZ();
    }

    public int getProtectionRange() {
        return this.regionWrapper.getProtectionRange();
    }

    public int getIslandDistance() {
        return this.regionWrapper.getIslandDistance();
    }

    public void setProtectionRange(int protectionRange) {
        this.regionWrapper.setProtectionRange(protectionRange);
        changed();
    }

    public Location getCenter() {
        return this.regionWrapper.getCenter();
    }

    public List<UUID> getIslandMembers() {
        return this.memberWrapper.getIslandMembers();
    }

    public List<UUID> getIslandAlts() {
        return this.memberWrapper.getIslandAlts();
    }

    public List<APlayer> getIslandAltPlayers() {
        // Resolves each alt UUID through APlayer.get, keeping the order of the alt list.
        return this.getIslandAlts().stream().map(APlayer::get).collect(Collectors.toList());
    }

    public List<APlayer> getAPlayers() {
        return this.memberWrapper.getAPlayers(this);
    }

    public List<APlayer> getAPlayers(Predicate<? super APlayer> where, Comparator<? super APlayer> sortBy, Integer limit, Integer offset) {
        return this.memberWrapper.getAPlayers(this, where, sortBy, limit, offset);
    }

    public List<APlayer> getAPlayersWhere(Predicate<? super APlayer> predicate) {
        return this.memberWrapper.getAPlayersWhere(this, predicate);
    }

    public List<APlayer> getAPlayersWhereOnline(boolean online) {
        return this.memberWrapper.getAPlayersWhereOnline(this, online);
    }

    public List<APlayer> getAPlayersWhereOnlineTo(Object senderObject) {
        return this.memberWrapper.getAPlayersWhereOnlineTo(this, senderObject);
    }

    public List<APlayer> getAPlayersWhereRole(Rel role) {
        return this.memberWrapper.getAPlayersWhereRole(this, role);
    }

    public List<Player> getOnlinePlayers() {
        return this.memberWrapper.getOnlinePlayers(this);
    }

    public int getMaxMemberSize() {
        return this.memberWrapper.getMaxMemberSize(this);
    }

    public int getCurrentMemberSize() {
        return this.memberWrapper.getCurrentMemberSize();
    }

    public int getMaxAltSize() {
        return this.memberWrapper.getMaxAltSize();
    }

    public int getCurrentAltSize() {
        return this.memberWrapper.getCurrentAltSize();
    }

    public Set<UUID> getBannedPlayers() {
        return this.memberWrapper.getBannedPlayers();
    }

    public UUID getOwnerUUID() {
        return this.memberWrapper.getOwnerUUID();
    }

    public APlayer getLeader() {
        return this.memberWrapper.getLeader();
    }

    public void findNewLeader() {
        this.memberWrapper.findNewLeader(this);
    }

    public void addIslandMember(UUID uuid) {
        this.memberWrapper.addIslandMember(uuid);
        changed();
    }

    public void addIslandAlt(UUID uuid) {
        this.memberWrapper.addIslandAlt(uuid);
        changed();
    }

    public void addBannedPlayer(UUID uuid) {
        this.memberWrapper.addBannedPlayer(uuid);
        changed();
    }

    public void removeIslandMember(UUID uuid) {
        this.memberWrapper.removeIslandMember(uuid);
        changed();
    }

    public void removeIslandAlt(UUID uuid) {
        this.memberWrapper.removeIslandAlt(uuid);
        changed();
    }

    public void removeBannedPlayer(UUID uuid) {
        this.memberWrapper.removeBannedPlayer(uuid);
        changed();
    }

    public boolean isIslandMember(UUID uuid) {
        return this.memberWrapper.isIslandMember(uuid);
    }

    public boolean isIslandAlt(UUID uuid) {
        return this.memberWrapper.isIslandAlt(uuid);
    }

    public boolean isBannedPlayer(UUID uuid) {
        return this.memberWrapper.isBannedPlayer(uuid);
    }

    public void setOwnerUUID(UUID uuid) {
        this.memberWrapper.setOwnerUUID(uuid);
        changed();
    }

    public boolean isOwner(UUID uuid) {
        return this.memberWrapper.isOwner(uuid);
    }

    public Set<UUID> getInvitedUUIDs() {
        return this.memberWrapper.getInvitedUUIDs();
    }

    public void addInvitedUUID(UUID uuid) {
        this.memberWrapper.addInvitedUUID(uuid);
        changed();
    }

    public boolean isInvited(UUID uuid) {
        return this.memberWrapper.isInvited(uuid);
    }

    public void removeInvitedUUID(UUID uuid) {
        this.memberWrapper.removeInvitedUUID(uuid);
        changed();
    }

    public Set<UUID> getInvitedAlts() {
        return this.memberWrapper.getInvitedAlts();
    }

    public void addInvitedAlt(UUID uuid) {
        this.memberWrapper.addInvitedAlts(uuid);
        changed();
    }

    public boolean isInvitedAlt(UUID uuid) {
        return this.memberWrapper.isInvitedAlt(uuid);
    }

    public void removeInvitedAlts(UUID uuid) {
        this.memberWrapper.removeInvitedAlts(uuid);
        changed();
    }

    public long getBlockValue() {
        return this.valueWrapper.getBlockValue();
    }

    public long getSpawnerValue() {
        return this.valueWrapper.getSpawnerValue();
    }

    public long getExtraValue() {
        return this.valueWrapper.getExtraValue();
    }

    public Long getIslandValue() {
        return this.valueWrapper.getIslandValue();
    }

    public long getIslandValueLevels() {
        return this.valueWrapper.getIslandValueLevels();
    }

    public Integer getIslandTopPosition() {
        return this.valueWrapper.getIslandTopPosition();
    }

    public int getIslandTopNumber() {
        // When no top position is known yet, the island is placed at the current number of
        // islands, e.g. 37 islands give position 37. This write goes straight to the wrapper, so
        // changed() is not called.
        if (this.getIslandTopPosition() == null) this.valueWrapper.setIslandTopPosition(IslandColl.get().getAll().size());
        Integer position = this.getIslandTopPosition();
        // 2000 is used only if the position still reads null after that assignment.
        return position == null ? 2000 : position;
    }

    public void setBlockValue(long blockValue) {
        this.valueWrapper.setBlockValue(blockValue);
        changed();
    }

    public void setSpawnerValue(long spawnerValue) {
        this.valueWrapper.setSpawnerValue(spawnerValue);
        changed();
    }

    public void setExtraValue(long extraValue) {
        this.valueWrapper.setExtraValue(extraValue);
        changed();
    }

    public void addExtraValue(long extraValue) {
        this.valueWrapper.addExtraValue(extraValue);
        changed();
    }

    public void setIslandValue(Long value) {
        this.valueWrapper.setIslandValue(value);
        changed();
    }

    public void setIslandTopPosition(Integer position) {
        this.valueWrapper.setIslandTopPosition(position);
        changed();
    }

    public Map<UpgradeType, Integer> getIslandUpgradeLevels() {
        return this.valueWrapper.getIslandUpgradeLevels();
    }

    public int getUpgradeLevel(UpgradeType upgrade) {
        return this.valueWrapper.getUpgradeLevel(upgrade);
    }

    public Number getUpgradeThreshold(UpgradeType upgradeType) {
        return this.valueWrapper.getUpgradeThreshold(upgradeType);
    }

    public int getCurrentTotalUpgrades() {
        return this.valueWrapper.getCurrentTotalUpgrades();
    }

    public int getAllUpgradeAmount() {
        return this.valueWrapper.getAllUpgradeAmount();
    }

    public void setUpgradeLevel(UpgradeType upgrade, int level) {
        this.valueWrapper.setUpgradeLevel(upgrade, level);
        changed();
    }

    public Map<String, Long> getBankTokenValues() {
        return this.valueWrapper.getBankTokenValues();
    }

    public long getBankTokenValue(String tokenId) {
        return this.valueWrapper.getBankTokenValue(tokenId);
    }

    public long getBankMoneyValue() {
        return this.valueWrapper.getBankMoneyValue();
    }

    public long getBankExpValue() {
        return this.valueWrapper.getBankExpValue();
    }

    public void addBankTokenValue(String token, long amount) {
        this.valueWrapper.addBankTokenValue(token, amount);
        changed();
    }

    public void removeBankTokenValue(String token, long amount) {
        this.valueWrapper.removeBankTokenValue(token, amount);
        changed();
    }

    public boolean hasTokenValue(String token, long amount) {
        return this.valueWrapper.hasTokenValue(token, amount);
    }

    public void addBankMoneyValue(long amount) {
        this.valueWrapper.addBankMoneyValue(amount);
        changed();
    }

    public void removeBankMoneyValue(long amount) {
        this.valueWrapper.removeBankMoneyValue(amount);
        changed();
    }

    public boolean hasMoneyValue(long amount) {
        return this.valueWrapper.hasMoneyValue(amount);
    }

    public void addBankExpValue(long amount) {
        this.valueWrapper.addBankExpValue(amount);
        changed();
    }

    public void removeBankExpValue(long amount) {
        this.valueWrapper.removeBankExpValue(amount);
        changed();
    }

    public boolean hasExpValue(long amount) {
        return this.valueWrapper.hasExpValue(amount);
    }

    public Map<EntityType, Integer> getLevelEntityProgression() {
        return this.valueWrapper.getLevelEntityProgression();
    }

    public Map<Material, Integer> getLevelMaterialProgression() {
        return this.valueWrapper.getLevelMaterialProgression();
    }

    public int getLevel() {
        return this.valueWrapper.getLevel();
    }

    public void setLevel(int level) {
        this.valueWrapper.setLevel(level);
        changed();
    }

    public long getPoints() {
        return this.valueWrapper.getPoints();
    }

    public long getTotalPoints() {
        return this.valueWrapper.getTotalPoints();
    }

    public boolean hasPoints(long cost) {
        return this.valueWrapper.hasPoints(cost);
    }

    public void addPoints(long points) {
        // The island itself is passed in so the value wrapper can consult it while adding points.
        this.valueWrapper.addPoints(points, this);
        changed();
    }

    public void removePoints(long points) {
        this.valueWrapper.takePoints(points);
        changed();
    }

    public void setPoints(long points) {
        this.valueWrapper.setPoints(points);
        changed();
    }

    public void setTotalPoints(long totalPoints) {
        this.valueWrapper.setTotalPoints(totalPoints, this);
        changed();
    }

    // -------------------------------------------------- //
    // STRING DATA
    // -------------------------------------------------- //

    public String getName() {
        return this.name;
    }

    public String getPayPal() {
        return this.paypal;
    }

    public String getDiscord() {
        // A missing Discord value is reported as an empty string, while getName, getPayPal and
        // getDescription may return null.
        return this.discord == null ? "" : this.discord;
    }

    public String getDescription() {
        return this.description;
    }

    public void setName(String name) {
        this.name = name;
        changed();
    }

    public void setPayPal(String payPal) {
        this.paypal = payPal;
        changed();
    }

    public void setDiscord(String discord) {
        this.discord = discord;
        changed();
    }

    public void setDescription(String description) {
        this.description = description;
        changed();
    }

    // -------------------------------------------------- //
    // LONG DATA
    // -------------------------------------------------- //

    public long getCreatedMs() {
        return this.createdMs;
    }

    public long getUpdatedMs() {
        return updatedMs;
    }

    public void setUpdatedMs(long updatedMs) {
        this.updatedMs = updatedMs;
        changed();
    }

    // ------------------------------------------------------------
    // LEVELS
    // ------------------------------------------------------------

    public void recalculateLevel() {
        // Reads the requirement set for the island's current level; the island gains at most one
        // level per call.
        IslandLevelRequirementWrapper levelWrapper = ValueBlocksConf.get().getFocusedLevelWrapper(this.valueWrapper.getLevel());

        // No requirement is configured for this level, so nothing changes.
        if (levelWrapper == null) return;

        if (this.valueWrapper.isRequirementsMetToLevel(levelWrapper.getRequiredEntities(), levelWrapper.getRequiredMaterials())) {
            // Example: at level 3 with every required entity and material met, the level becomes
            // 4. Both progress maps are replaced with new empty maps and the focused targets
            // reset, so progress starts again for the next level.
            this.valueWrapper.setLevel(this.valueWrapper.getLevel() + 1);
            this.valueWrapper.setLevelMaterialProgression(new HashMap<>());
            this.valueWrapper.setLevelEntityProgression(new HashMap<>());

            this.valueWrapper.resetFocusedMaterials();
            this.valueWrapper.resetFocusedEntities();

            // Members who are online see the new level, formatted through NumberUtil, and the
            // entity is marked changed only on this branch.
            msg(LangConf.get().msgLevelLeveledUp, NumberUtil.format(this.valueWrapper.getLevel()));
            changed();
        }
    }

    public boolean isFocusedMaterial(Material material) {
        return this.valueWrapper.isFocusedMaterial(material);
    }

    public void addIfFocusedEntity(EntityType entityType, int amount) {
        // Progress is counted only for a focused entity type, but changed() runs after the check
        // whether or not anything was added.
        if (this.valueWrapper.isFocusedEntity(entityType)) {
            this.valueWrapper.addLevelEntityProgression(entityType, amount);
        }
        changed();
    }

    public void addIfFocusedMaterial(Material material, int amount) {
        // Unlike the entity version, changed() runs here only when the material is focused and
        // progress was added.
        if (this.valueWrapper.isFocusedMaterial(material)) {
            this.valueWrapper.addLevelMaterialProgression(material, amount);
            changed();
        }
    }

    public Integer getEntityLevel(EntityType entityType) {
        // Returns the configured unlock level only once the island has reached it; otherwise
        // returns null. Example: if the level is configured as 5, an island at level 4 gets null
        // and an island at level 5 gets 5. A type with no configured level also gives null.
        Integer level = ValueBlocksConf.get().getLevel(entityType);
        if (level == null) return null;
        if (this.getLevel() >= level)
            return level;
        return null;
    }

    public Integer getMaterialLevel(Material material) {
        Integer level = ValueBlocksConf.get().getLevel(material);
        if (level == null) return null;
        if (this.getLevel() >= level)
            return level;
        return null;
    }

    // -------------------------------------------------- //
    // DELETION / RESETTING
    // -------------------------------------------------- //

    public void resetIsland(Player player) {
        // A null player makes this a no-op, since the player is needed for the event, the chunk
        // deletion and the follow-up schematic choice.
        if (player == null) return;

        // Eject all players from the island
        GridEngine.get().removePlayersFromIsland(this);

        // Pre reset event
        LibUtil.callEvent(new IslandPreResetEvent(player.getUniqueId(), this));

        // Delete the island chunks
        DeleteIslandChunkTask.get().deleteIsland(this, player);

        // Members ranked below leader leave the island
        this.getAPlayersWhere(aPlayer -> aPlayer.getRole().isLessThan(Rel.LEADER)).forEach(aPlayer -> {
            aPlayer.msg(LangConf.get().msgIslandReset, this.describeTo(aPlayer));
            aPlayer.leaveIsland();
        });
        // The new island is chosen or generated one tick later. The schematic panel opens only
        // when schematics are loaded and the panel is enabled in config; otherwise the grid engine
        // generates an island straight away for the player.
        Bukkit.getScheduler().runTaskLater(GalacticSkyBlock.get(), () -> {
            List<SchematicHandler> schematics = SchematicEngine.get().getSchematics();

            if (!schematics.isEmpty() && Conf.get().useSchematicPanel) {
                new SchematicGui(player, null, schematics, false).open();
            } else {
                GridEngine.get().generateIsland(player);
            }
        }, 1);
    }

    /**
     * A null player means the island is being deleted from the console.
     */
    public void deleteIsland(Player player) {

        // For the console, the log text is just "Console"; for a player it is the player's name
        // followed by the disband sentence.
        IslandLogsDatabase.get().addLog(this, new IslandLogsDatabase.LogEntry(System.currentTimeMillis(), player == null ? "Console" : player.getName() + " just disbanded this island."));
        // Send message to all players
        APlayerColl.get().getAllOnline().forEach(aPlayer -> {
            aPlayer.msg(LangConf.get().msgIslandDisbanded, this.getName());
        });
        // Pre delete event
        LibUtil.callEvent(new IslandPreDeleteEvent(player == null ? null : player.getUniqueId(), this));

        // Players are moved off the island before its chunks are cleared, matching the order used
        // by resetIsland.
        GridEngine.get().removePlayersFromIsland(this);
        DeleteIslandChunkTask.get().deleteIsland(this, player);

        // The delete event is fired while the island still holds its center and data, before any
        // members leave or the island is removed from the collection.
        LibUtil.callEvent(new IslandDeleteEvent(player, this.getCenter(), this));

        // The id is captured here so that the removal calls below use it after the members have
        // left.
        String id = this.getId();

        // Every member leaves, the leader included, unlike a reset, which keeps the leader.
        this.getAPlayers().forEach(APlayer::leaveIsland);

        // Removes the island from the local store and then from the remote store, using the
        // captured id.
        IslandColl.get().removeAtLocalFixed(id);
        IslandColl.get().removeAtRemoteFixed(id);

    }

}
