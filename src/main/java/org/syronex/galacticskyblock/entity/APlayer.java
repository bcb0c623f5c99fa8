package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.collections.MassiveSet;
import com.massivecraft.massivecore.store.SenderEntity;
import com.massivecraft.massivecore.util.MUtil;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.syronex.galacticlib.util.LibUtil;
import org.syronex.galacticskyblock.IslandIndex;
import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.wrapper.PlayerIslandHistory;
import org.syronex.galacticskyblock.event.IslandJoinEvent;
import org.syronex.galacticskyblock.event.IslandLeaveEvent;
import org.syronex.galacticskyblock.object.ChatMode;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Permission;
import org.syronex.galacticskyblock.object.Rel;
import org.syronex.galacticskyblock.object.RelationParticipator;
import org.syronex.galacticskyblock.object.SkyblockParticipator;
import org.syronex.galacticskyblock.util.RelationUtil;

/**
 * Persisted per-player skyblock state. Transient fields (border blocks, teleport flag, open chest,
 * inspection data, chunk view) are not saved.
 */
public class APlayer extends SenderEntity<APlayer> implements SkyblockParticipator {

    public static APlayer get(Object oid) {
        return APlayerColl.get().get(oid);
    }

    //----------------------------------------------------------------------//
    // FIELD
    //----------------------------------------------------------------------//

    private transient Set<Location> lastShownBorderBlocks = new HashSet<>();
    private transient boolean inTeleport = false;
    private transient Island openIslandChest;

    /**
     * Null means no vote-flight time is active. Otherwise it holds an expiry in epoch
     * milliseconds.
     */
    private Long flyingExpiration = null;

    /**
     * Null and false both read as not overriding.
     */
    private Boolean overriding = null;
    private String islandId = null;
    private Rel role;
    private boolean inspecting = false;
    /**
     * Starts 3000 ms in the past, so an elapsed-time check against it reads at least three seconds
     * right after creation.
     */
    private long lastInspectionTime = System.currentTimeMillis() - 3000L;
    private ChatMode chatMode = ChatMode.PUBLIC;
    private boolean chatSpy = false;

    private boolean isAlt = false; // If can join as alt for skyblock island

    public boolean isAlt() {
        return this.isAlt;
    }

    private MassiveSet<PlayerIslandHistory> islandHistory = new MassiveSet<>();

    public void setAlt(boolean alt) {
        this.isAlt = alt;
        changed();
    }

    //----------------------------------------------------------------------//
    // OVERRIDE
    //----------------------------------------------------------------------//

    @Override
    public APlayer load(APlayer that) {
        this.flyingExpiration = that.flyingExpiration;
        this.overriding = that.overriding;
        this.isAlt = that.isAlt;
        // The island id is set before the role is read from the other player. getRole() of a
        // player without an island returns MEMBER, so that value is stored here instead of null.
        setIslandId(that.islandId);
        setRole(that.getRole());
        setChatMode(that.getChatMode());
        setChatSpy(that.isChatSpy());
        setPlayerIslandHistory(that.islandHistory);
        return this;
    }

    public MassiveSet<PlayerIslandHistory> getPlayerIslandHistory() {
        return this.islandHistory;
    }

    public void setPlayerIslandHistory(MassiveSet<PlayerIslandHistory> playerIslandHistory) {
        // The given set itself is kept, not a copy, so later changes to it show up here.
        this.islandHistory = playerIslandHistory;
        changed();
    }

    public void logPlayerIslandHistory(String islandName, String islandId, String reason) {
        this.islandHistory.add(new PlayerIslandHistory(islandName, islandId, System.currentTimeMillis(), reason));
        changed();
    }

    public void postAttach(String id) {
        // Keeps the island index in step when the entity is attached or detached.
        IslandIndex.get().update(this);
    }

    public void preDetach(String id) {
        IslandIndex.get().update(this);
    }

    //----------------------------------------------------------------------//
    // RELATION
    //----------------------------------------------------------------------//

    @Override
    public String describeTo(RelationParticipator that) {
        return RelationUtil.describeThatToMe(this, that);
    }

    @Override
    public String describeTo(RelationParticipator that, boolean ucfirst) {
        return RelationUtil.describeThatToMe(this, that, ucfirst);
    }

    @Override
    public Rel getRelationTo(RelationParticipator that) {
        return RelationUtil.getRelationOfThatToMe(this, that);
    }

    @Override
    public Rel getRelationTo(RelationParticipator that, boolean ignorePeaceful) {
        return RelationUtil.getRelationOfThatToMe(this, that, ignorePeaceful);
    }

    @Override
    public ChatColor getColorTo(RelationParticipator that) {
        return RelationUtil.getColorOfThatToMe(this, that);
    }

    //----------------------------------------------------------------------//
    // LOGIC
    //----------------------------------------------------------------------//

    // -------------------------------------------- //
    // FIELD: island
    // -------------------------------------------- //

    public boolean hasIsland() {
        return !this.getIsland().isNone();
    }

    public Island getIsland() {
        // An unknown or null island id resolves to NONE, so callers never get null.
        Island ret = this.getIslandInternal();
        if (ret == null) {
            ret = IslandColl.get().getNone();
        }
        return ret;
    }

    /*
     * A player can be on a island with or without being part of that island.
     * @return the island at the player's location, or NONE if the player is offline or not at an island.
     */
    public Island getIslandAtLocation() {
        if (this.isOffline()) {
            return IslandColl.get().getNone();
        }
        return GridEngine.get().getIslandAt(this.getPlayer().getLocation());
    }

    public void setIsland(Island island) {
        setIslandId(island.getId());
    }

    // -------------------------------------------- //
    // FIELD: role
    // -------------------------------------------- //

    public Rel getRole() {
        // Without a resolvable island the role reads as MEMBER, whatever is stored. A stored null
        // falls back to the configured default role.
        if (this.getIslandInternal() == null) {
            return Rel.MEMBER;
        }
        if (this.role == null) {
            return Conf.get().defaultPlayerRole;
        }
        return this.role;
    }

    public void setRole(Rel role) {
        // An unchanged value returns early, so changed() is not fired for nothing.
        if (MUtil.equals(this.role, role)) {
            return;
        }
        this.role = role;
        changed();
    }

    // -------------------------------------------- //
    // FIELD: override
    // -------------------------------------------- //

    public boolean isOverriding() {
        if (this.overriding == null || !this.overriding) {
            return false;
        }
        // Always check the permission
        if (!this.hasPermission(Permission.OVERRIDE, true)) {
            this.setOverriding(false);
            return false;
        }
        return true;
    }

    public void setOverriding(boolean override) {
        this.overriding = override;
        this.changed();
    }

    // -------------------------------------------- //
    // FIELD: chat spy & mode
    // -------------------------------------------- //

    public ChatMode getChatMode() {
        return this.chatMode;
    }

    public void setChatMode(ChatMode chatMode) {
        this.chatMode = chatMode;
        this.changed();
    }

    public boolean isChatSpy() {
        return this.chatSpy;
    }

    public void setChatSpy(boolean chatSpy) {
        this.chatSpy = chatSpy;
        this.changed();
    }

    // -------------------------------------------- //
    // EXTRAS
    // -------------------------------------------- //

    public void resetIslandData() {
        // The island id is cleared first, so getRole() reads MEMBER from here on.
        this.setIslandId(null);
        this.setRole(null);
        IslandIndex.get().update(this);
        changed();
    }

    /**
     * Checks for game-rule abnormalities to join a skyBlock as alt.
     * Aborts the join if any of the checks have failed.
     *
     * @param island the skyBlock to run the checks for.
     *
     * @return true if the checks succeeded, false otherwise.
     */
    public boolean joinIslandAsAlt(Island island) {
        Island oldIsland = this.getIsland();

        int altSize = island.getCurrentAltSize();
        int maxSize = island.getMaxAltSize();

        // Is the island which you are trying to join full?
        if (altSize >= maxSize && !this.isOverriding()) {
            return false;
        }

        IslandJoinEvent islandJoinEvent = new IslandJoinEvent(
            this.getUuid(),
            island.getOwnerUUID(),
            island,
            true
        );
        // The event fires before any state change, so a cancel leaves the target, the player's
        // old island and role unchanged.
        LibUtil.callEvent(islandJoinEvent);

        if (islandJoinEvent.isCancelled()) {
            // Someone cancelled this event. Abort.
            return false;
        }

        // Only a normal island is left. A failed leave, for example by a leader with other
        // members, aborts before the target island is touched.
        if (oldIsland.isNormal()) {

            // Leave the old island once the join can go ahead
            if (!this.leaveIsland()) {
                return false;
            }
        }

        // The alt gets the ALT role and is recorded in the island's alt list, not its member list.
        // The alt flag is set last.
        this.setRole(Rel.ALT);
        this.setIsland(island);
        island.addIslandAlt(this.getUuid());
        IslandIndex.get().update(this);
        this.setAlt(true);

        changed();
        return true;
    }

    /**
     * Checks for game-rule abnormalities to join a skyBlock.
     * Aborts the join if any of the checks have failed.
     *
     * @param island the skyBlock to run the checks for.
     *
     * @return true if the checks succeeded, false otherwise.
     */
    public boolean joinIsland(Island island) {
        Island oldIsland = this.getIsland();

        // Full when the count reaches the max. For example, 5 of 5 blocks the join unless the
        // player is overriding.
        int teamSize = island.getCurrentMemberSize();
        int maxSize = island.getMaxMemberSize();

        // Is the skyBlock which you are trying to join full?
        if (teamSize >= maxSize && !this.isOverriding()) {
            return false;
        }

        IslandJoinEvent islandJoinEvent = new IslandJoinEvent(
            this.getUuid(),
            island.getOwnerUUID(),
            island
        );
        LibUtil.callEvent(islandJoinEvent);

        if (islandJoinEvent.isCancelled()) {
            // Someone cancelled this event. Abort.
            return false;
        }

        if (oldIsland.isNormal()) {
            // Leave the old skyBlock once the join can go ahead
            if (!this.leaveIsland()) {
                return false;
            }
        }

        // New members take the configured default role, replacing any earlier one.
        this.setRole(Conf.get().defaultPlayerRole);
        this.setIsland(island);
        island.addIslandMember(this.getUuid());
        IslandIndex.get().update(this);

        changed();
        return true;
    }

    /**
     * Check for game-rule abnormalities to leave a skyBlock
     *
     * @return true if the checks succeeded, false otherwise.
     */
    public boolean leaveIsland() {
        Island oldIsland = this.getIsland();

        if (oldIsland.isNormal()) {
            // If the skyBlock is one with more than one player, the leader can not leave.
            // They first need to designate another leader.
            if (oldIsland.getIslandMembers().size() > 1 && this.getRole() == Rel.LEADER) {
                this.msg(LangConf.get().msgMustGiveLeader);
                return false;
            }

            IslandLeaveEvent islandLeaveEvent = new IslandLeaveEvent(
                this.getUuid(),
                oldIsland.getOwnerUUID(),
                oldIsland
            );

            LibUtil.callEvent(islandLeaveEvent);

            if (islandLeaveEvent.isCancelled()) {
                // Someone cancelled this event. Abort.
                return false;
            }

            // Always remove the player from the island when leaving regardless of role
            oldIsland.removeIslandMember(this.getUuid());
            oldIsland.removeIslandAlt(this.getUuid());
            // just incase they were invited at some point when not part of a skyBlock
            oldIsland.removeInvitedUUID(this.getUuid());

            // Send the player to spawn if they are standing on the island they left.
            Player player = getPlayer();
            // The spawn teleport happens only for an online player who is on the island just left.
            // The islands are compared by reference.
            if (player != null) {
                if (GridEngine.get().getIslandAt(player.getLocation()) == oldIsland) {
                    Conf.get().sendPlayerToSpawn(player);
                }
            }

            // If player is alt, set to false also.
            if (this.isAlt()) {
                // Set player isAlt to false
                this.setAlt(false);
            }
        }

        // This runs even when the player had no normal island, so a successful leave always clears
        // the island id and role.
        this.resetIslandData();
        return true;
    }


    /**
     * When a player leaves a skyBlock we have to eject any malicious characters that might be there.
     *
     * @param island the skyBlock which you want to eject the player from.
     */
    public void ejectFromIslandLand(Island island) {
        // Offline players have no location, so nothing is done.
        if (this.isOffline()) {
            return;
        }

        // Only eject them if they are standing on the given skyBlock.
        if (!this.getIslandAtLocation().equals(island)) {
            return;
        }

        // If they belong to a different normal skyBlock, send them home; otherwise to spawn.
        Island myIsland = this.getIsland();
        // A player who belongs to the given island, or has no normal island, goes to spawn. A
        // member of another normal island is sent home.
        if (myIsland.equals(island) || !myIsland.isNormal()) {
            this.sendPlayerToSpawn();
        }
        // Teleport to the skyBlock home.
        else {
            GridEngine.get().homeTeleport(this.getPlayer());
        }

    }

    // -------------------------------------------- //
    // TITLE
    // -------------------------------------------- //

    public String getIslandName() {
        Island island = this.getIsland();
        if (island.isNone()) {
            return "";
        }
        return island.getName();
    }

    /**
     * Example: something "", title "Isle", role prefix P and name Bob give "PIsle Bob". A null or
     * empty title leaves just P followed by the name.
     */
    public String getNameAndSomething(String something, String title) {
        StringBuilder ret = new StringBuilder();
        ret.append(something);
        ret.append(this.getRole().getPrefix());

        if (title != null && title.length() > 0) {
            ret.append(title).append(" ").append(something);
        }
        ret.append(this.getName());

        return ret.toString();
    }

    public String getNameAndIslandName() {
        return this.getNameAndSomething("", this.getIslandName());
    }

    public String getNameAndTitle(String something) {
        return this.getNameAndSomething(something, null);
    }

    public String getNameAndTitle(Island island) {
        return this.getNameAndTitle(this.getColorTo(island).toString());
    }

    public String getNameAndTitle(APlayer player) {
        return this.getNameAndTitle(this.getColorTo(player).toString());
    }

    // -------------------------------------------- //
    // FIELD: inTeleport
    // -------------------------------------------- //

    public boolean isInTeleport() {
        return inTeleport;
    }

    public void setInTeleport(boolean inTeleport) {
        this.inTeleport = inTeleport;
    }

    // -------------------------------------------- //
    // Permission checks
    // -------------------------------------------- //

    public boolean hasPerm(IslandPerm perm) {
        return hasPerm(perm, false);
    }

    public boolean hasPerm(IslandPerm perm, boolean verbose) {
        // Offline players hold no island permission. When online, the player's own location is
        // checked.
        if (this.isOffline()) {
            return false;
        }
        return this.hasPerm(perm, this.getPlayer().getLocation(), verbose);
    }

    public boolean hasPerm(IslandPerm perm, Location loc) {
        return hasPerm(perm, loc, false);
    }

    public boolean hasPerm(IslandPerm perm, Location loc, boolean verbose) {
        // A null perm fails at once with an exception naming the argument.
        if (perm == null) {
            throw new NullPointerException("islandPerm");
        }
        // Locations outside the grid world never grant island permissions.
        if (!GridEngine.get().inWorld(loc)) {
            return false;
        }
        Island island = GridEngine.get().getIslandAt(loc);
        // getIslandAt is relied on to return an island, possibly NONE, never null, since its
        // result is used directly.
        return island.hasPerm(this, perm, verbose);
    }

    /**
     * Send the player to spawn.
     */
    public void sendPlayerToSpawn() {
        if (this.isOffline()) {
            return;
        }

        Conf.get().sendPlayerToSpawn(this.getPlayer());
    }

    //----------------------------------------------------------------------//
    // GETTER & SETTER
    //----------------------------------------------------------------------//

    // -------------------------------------------- //
    // FIELD: island chest
    // -------------------------------------------- //
    public Island getOpenIslandChest() {
        return this.openIslandChest;
    }

    public void setOpenIslandChest(Island island) {
        this.openIslandChest = island;
    }

    private Island getIslandInternal() {
        // Get local entity variable
        String islandId = this.islandId;

        // Grab for Conversion
        islandId = this.convertGet(islandId, IslandColl.get().getIdNone());

        // Attach and Return
        return Island.get(islandId);
    }

    // -------------------------------------------- //
    // SHOW BLOCKS
    // -------------------------------------------- //

    public Set<Location> getLastShownBorderBlocks() {
        return lastShownBorderBlocks;
    }

    public void setLastShownBorderBlocks(Set<Location> lastShownBorderBlocks) {
        this.lastShownBorderBlocks = lastShownBorderBlocks;
    }

    // -------------------------------------------- //
    // Flight
    // -------------------------------------------- //

    public void addFlightTime(long duration) {
        // if flyingExpiration is NULL or already past then no flight is active, therefore expiration is now + duration time.
        if (this.flyingExpiration == null || this.flyingExpiration < System.currentTimeMillis()) {
            // Example: granting 60000 ms with nothing active expires one minute from now. Granting
            // it again while active pushes the existing expiry back by another minute.
            this.flyingExpiration = System.currentTimeMillis() + duration;
        }
        // else we add the duration time to the original expiration time.
        else {
            this.flyingExpiration += duration;
        }
        changed();
    }

    public boolean canFly() {
        // Check for flight bypass
        if (this.hasPermission("essentials.fly", false, false)) {
            return true;
        } else if (this.hasPermission("essentials.fly.self", false, false)) {
            return true;
        }

        // Check if voting is enabled
        if (! Conf.get().voteToFly) {
            return true;
        }

        // Check if flight has expired.
        if (this.flyingExpiration == null) {
            return false;
        }

        long currentMs = System.currentTimeMillis();

        // Flight has officially expired.
        if (this.flyingExpiration < currentMs) {
            // Set to null, indicating that flight time is not active.
            this.flyingExpiration = null;
            changed();
            return false;
        }

        return true;
    }

    public boolean canEnableFly() {
        // Has flight bypass for normal flight vote system,
        // Allows user to always enable fly.
        if (this.hasPermission("essentials.fly", false, false)) {
            return true;
        } else if (this.hasPermission("essentials.fly.self", false, false)) {
            return true;
        }

        // Check if the user is in their own skyBlock.
        if (this.hasIsland() && this.getIslandAtLocation().equals(this.getIsland())) {
            return true;
        }

        return false;
    }

    public boolean doesFlyExpire() {
        return this.flyingExpiration != null;
    }

    public Long getRemainingFlightTime() {
        // Unboxes flyingExpiration, so call only when doesFlyExpire() is true. The result turns
        // negative once the expiry has passed.
        return this.flyingExpiration - System.currentTimeMillis();
    }

    // -------------------------------------------- //
    // DATABASE
    // -------------------------------------------- //

    private void setIslandId(String islandId) {
        // The index is updated and the entity marked changed only when the id really changes.
        if (MUtil.equals(this.islandId, islandId)) {
            return;
        }
        this.islandId = islandId;
        IslandIndex.get().update(this);
        this.changed();
    }

    public boolean isInspecting() {
        return this.inspecting;
    }

    public void setInspecting(boolean inspecting) {
        this.inspecting = inspecting;
    }

    public long getLastInspectionTime() {
        return this.lastInspectionTime;
    }

    public void setLastInspectionTime(long lastInspectionTime) {
        this.lastInspectionTime = lastInspectionTime;
    }

    private transient String lastInspectedBlockdata = null;

    public String getLastInspectedBlockdata() {
        return this.lastInspectedBlockdata;
    }

    public void setLastInspectedBlockdata(String lastInspectedBlockdata) {
        this.lastInspectedBlockdata = lastInspectedBlockdata;
    }

    // -------------------------------------------- //
    // Island Chunk Mini-Map
    // -------------------------------------------- //

    private transient boolean seeingChunk = false;

    public boolean isSeeingChunk() {
        return this.seeingChunk;
    }

    public void setSeeingChunk(boolean seeingChunk) {
        this.seeingChunk = seeingChunk;
    }
}
