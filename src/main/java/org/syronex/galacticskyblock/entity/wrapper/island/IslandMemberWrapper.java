/*
 * Keeps an island's membership state as UUID sets: members, alts, banned players, pending member
 * and alt invites, plus the owner UUID. Plain add, remove and contains calls change and query
 * those sets. The APlayer queries work differently: they do not read the members set but ask
 * IslandIndex for the island's players and filter them through MassiveCore predicates, while
 * getOnlinePlayers scans online players by their island. findNewLeader joins both sides, choosing
 * a successor by role from the index and disbanding the island when nobody is left.
 */
package org.syronex.galacticskyblock.entity.wrapper.island;

import com.massivecraft.massivecore.collections.MassiveList;
import com.massivecraft.massivecore.predicate.Predicate;
import com.massivecraft.massivecore.predicate.PredicateAnd;
import com.massivecraft.massivecore.predicate.PredicateVisibleTo;
import com.massivecraft.massivecore.store.SenderColl;
import com.massivecraft.massivecore.util.MUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.IslandIndex;
import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.UpgradeConf;
import org.syronex.galacticskyblock.object.Rel;
import org.syronex.galacticskyblock.predicate.PredicateAPlayerRole;
import org.syronex.galacticskyblock.upgrade.UpgradeType;

public class IslandMemberWrapper {

    // Island Members
    private final Set<UUID> islandMembers = new HashSet<>();
    /**
     * Handed out live by getBannedPlayers, so changes made through that getter write straight into
     * this wrapper.
     */
    private final Set<UUID> bannedPlayers = new HashSet<>();
    /**
     * Alts are tracked apart from members, so getCurrentMemberSize does not count them; their cap
     * comes from getMaxAltSize.
     */
    private final Set<UUID> islandAlts = new HashSet<>();

    // Island Leader
    private UUID ownerUUID;

    // Invites
    private final Set<UUID> invitedUUIDs = new HashSet<>();
    /**
     * Kept apart from invitedUUIDs, so an alt invite and a member invite are checked separately.
     */
    private final Set<UUID> invitedAlts = new HashSet<>();

    // ------------------------------------------------------------
    // LISTS
    // ------------------------------------------------------------

    public List<UUID> getIslandAlts() {
        // Returns a copy, so callers cannot change the alt set through it.
        return new ArrayList<>(this.islandAlts);
    }

    // ------------------------------------------------------------
    // ALTS
    // ------------------------------------------------------------

    public int getMaxAltSize() {
        // The alt cap is one global config value, the same for every island.
        return Conf.get().islandAltLimit;
    }

    public int getCurrentAltSize() {
        return getIslandAlts().size();
    }

    public void addIslandAlt(UUID uuid) {
        this.islandAlts.add(uuid);
    }

    public void removeIslandAlt(UUID uuid) {
        this.islandAlts.remove(uuid);
    }

    public boolean isIslandAlt(UUID uuid) {
        return this.islandAlts.contains(uuid);
    }

    // ------------------------------------------------------------
    // LISTS
    // ------------------------------------------------------------

    public List<UUID> getIslandMembers() {
        return new ArrayList<>(this.islandMembers);
    }

    public List<APlayer> getAPlayers(Island island) {
        // Reads players from IslandIndex rather than the islandMembers set and puts them into a
        // new list before any filtering.
        return new MassiveList<>(IslandIndex.get().getAPlayers(island));
    }

    public List<APlayer> getAPlayers(Island island, Predicate<? super APlayer> where, Comparator<? super APlayer> sortBy, Integer limit, Integer offset) {
        return MUtil.transform(getAPlayers(island), where, sortBy, limit, offset);
    }

    public List<APlayer> getAPlayersWhere(Island island, Predicate<? super APlayer> predicate) {
        return getAPlayers(island, predicate, null, null, null);
    }

    public List<APlayer> getAPlayersWhereOnline(Island island, boolean online) {
        return getAPlayersWhere(island, online ? SenderColl.PREDICATE_ONLINE : SenderColl.PREDICATE_OFFLINE);
    }

    public List<APlayer> getAPlayersWhereOnlineTo(Island island, Object senderObject) {
        // A player matches only if online and visible to senderObject, since both predicates must
        // hold.
        return getAPlayersWhere(island, PredicateAnd.get(SenderColl.PREDICATE_ONLINE, PredicateVisibleTo.get(senderObject)));
    }

    public List<APlayer> getAPlayersWhereRole(Island island, Rel role) {
        return getAPlayersWhere(island, PredicateAPlayerRole.get(role));
    }

    public List<Player> getOnlinePlayers(Island island) {
        List<Player> ret = new MassiveList<>();

        for (Player player : MUtil.getOnlinePlayers()) {
            // Skips entries that MUtil does not count as real players before APlayer is looked up.
            if (MUtil.isntPlayer(player)) continue;

            APlayer aPlayer = APlayer.get(player);

            // Compares by reference, so a player counts only if APlayer returns this same Island
            // instance.
            if (aPlayer.getIsland() != island) continue;

            ret.add(player);
        }

        return ret;
    }

    // ------------------------------------------------------------
    // MEMBERS
    // ------------------------------------------------------------

    public int getMaxMemberSize(Island island) {
        // Level 0 or below uses the default team size; at level 3 the TEAM_SIZE perk's threshold
        // for level 3 becomes the cap.
        int level = island.getUpgradeLevel(UpgradeType.TEAM_SIZE);
        return level <= 0 ?
                UpgradeConf.get().getDefaultTeamSize() :
                UpgradeConf.get().perkUpgrades.get(UpgradeType.TEAM_SIZE).getLevelThreshold(level).intValue();
    }

    public int getCurrentMemberSize() {
        // Counts only the members set; the owner counts only if its UUID was also added as a
        // member.
        return getIslandMembers().size();
    }

    public void addIslandMember(UUID uuid) {
        this.islandMembers.add(uuid);
    }

    public void removeIslandMember(UUID uuid) {
        this.islandMembers.remove(uuid);
    }

    public boolean isIslandMember(UUID uuid) {
        return this.islandMembers.contains(uuid);
    }

    // ------------------------------------------------------------
    // BANNED PLAYERS
    // ------------------------------------------------------------

    public Set<UUID> getBannedPlayers() {
        return this.bannedPlayers;
    }

    public void addBannedPlayer(UUID uuid) {
        this.bannedPlayers.add(uuid);
    }

    public void removeBannedPlayer(UUID uuid) {
        this.bannedPlayers.remove(uuid);
    }

    public boolean isBannedPlayer(UUID uuid) {
        return this.bannedPlayers.contains(uuid);
    }

    // ------------------------------------------------------------
    // OWNER
    // ------------------------------------------------------------

    public UUID getOwnerUUID() {
        return this.ownerUUID;
    }

    public APlayer getLeader() {
        // Returns null while no owner is set.
        if (getOwnerUUID() == null) return null;
        return APlayer.get(getOwnerUUID());
    }

    /**
     * Looks for a successor in the order co-leader, officer, member, taking the first player the
     * index returns for the first role that has any. With none left, every online player is told
     * the island disbanded and the island is deleted. Otherwise the old leader, if any, drops to
     * MEMBER before the successor becomes LEADER, and the island is told both names, with - shown
     * when there was no old leader.
     */
    public void findNewLeader(Island island) {
        // The none island has no leadership, so nothing is done for it.
        if (island.isNone()) return;

        APlayer oldLeader = getLeader();

        List<APlayer> replacements = getAPlayersWhereRole(island, Rel.COLEADER);
        if (replacements == null || replacements.isEmpty())
            replacements = getAPlayersWhereRole(island, Rel.OFFICER);
        if (replacements == null || replacements.isEmpty())
            replacements = getAPlayersWhereRole(island, Rel.MEMBER);

        if (replacements == null || replacements.isEmpty()) {
            APlayerColl.get().getAllOnline().forEach(aPlayer -> aPlayer.msg(LangConf.get().msgIslandDisbanded, island.getName()));
            island.deleteIsland(null);
            return;
        }

        if (oldLeader != null)
            oldLeader.setRole(Rel.MEMBER);

        replacements.get(0).setRole(Rel.LEADER);
        island.msg(LangConf.get().msgIslandLeaderReplaced, oldLeader == null ? "-" : oldLeader.getName(), replacements.get(0).getName());
    }

    public void setOwnerUUID(UUID uuid) {
        this.ownerUUID = uuid;
    }

    public boolean isOwner(UUID uuid) {
        // Needs an owner to be set, since equals is called on ownerUUID.
        return this.ownerUUID.equals(uuid);
    }

    // ------------------------------------------------------------
    // INVITED PLAYERS
    // ------------------------------------------------------------

    public Set<UUID> getInvitedUUIDs() {
        // Live set, like getBannedPlayers, so changes through it reach this wrapper.
        return this.invitedUUIDs;
    }

    public void addInvitedUUID(UUID uuid) {
        this.invitedUUIDs.add(uuid);
    }

    public boolean isInvited(UUID uuid) {
        return this.invitedUUIDs.contains(uuid);
    }

    public void removeInvitedUUID(UUID uuid) {
        this.invitedUUIDs.remove(uuid);
    }

    // ------------------------------------------------------------
    // INVITED ALTS
    // ------------------------------------------------------------

    public Set<UUID> getInvitedAlts() {
        // Live set; invites added or removed through it apply here directly.
        return this.invitedAlts;
    }

    public void addInvitedAlts(UUID uuid) {
        this.invitedAlts.add(uuid);
    }

    public boolean isInvitedAlt(UUID uuid) {
        return this.invitedAlts.contains(uuid);
    }

    public void removeInvitedAlts(UUID uuid) {
        this.invitedAlts.remove(uuid);
    }

}
