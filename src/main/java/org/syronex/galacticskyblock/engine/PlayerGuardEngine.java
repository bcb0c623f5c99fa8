/*
 * Event listeners enforcing the player rules, mostly by comparing the island at the event's
 * location with the player's own island. Damage, command, drop and pickup events are cancelled
 * when a rule applies. Death and respawn work as a pair through respawnOnIsland: onDeath adds the
 * player, and onRespawn removes them and moves the respawn point.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

/**
 * Player rules: no PvP between island members, respawn on the own island after dying on another,
 * silent deaths in the island world, the visitor command blacklist, and the ITEM_DROP and
 * ITEM_PICKUP island permissions.
 */
public class PlayerGuardEngine extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final PlayerGuardEngine i = new PlayerGuardEngine();

    public static PlayerGuardEngine get() {
        return i;
    }

    // Players who died on another island than their own and have not respawned yet.
    private final Set<UUID> respawnOnIsland = new HashSet<>();

    // -------------------------------------------- //
    // PVP
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onDamage(EntityDamageByEntityEvent event) {
        if (!Conf.get().disablePvPBetweenIslandMembers) return;
        if (!(event.getEntity() instanceof Player)) return;
        Entity damager = event.getDamager();
        // A projectile whose shooter is a player counts as that player's attack, so arrows between
        // members are blocked too.
        if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player) damager = (Player) ((Projectile) damager).getShooter();
        // Mobs, and projectiles from non-players, never reach the member check.
        if (!(damager instanceof Player)) return;

        APlayer attacker = APlayer.get(damager);
        Island island = attacker.getIsland();
        // Both players must belong to the same normal island; an attacker without one is never
        // blocked.
        if (!island.isNormal() || !island.equals(APlayer.get(event.getEntity()).getIsland())) return;

        event.setCancelled(true);
        attacker.msg(LangConf.get().msgCannotAttackFriendlies);
    }

    // -------------------------------------------- //
    // DEATH & RESPAWN
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.HIGH)
    public void onDeath(PlayerDeathEvent event) {
        Player player = event.getEntity();
        // Deaths outside the island world keep their message and set no respawn flag.
        if (!GridEngine.get().inWorld(player.getLocation())) return;
        // A null death message means none is broadcast.
        if (Conf.get().muteIslandDeathMessages) event.setDeathMessage(null);

        Island own = APlayer.get(player).getIsland();
        Island island = GridEngine.get().getIslandAt(player.getLocation());
        // Dying on one's own island, off every island, or without a normal island of one's own
        // leaves the respawn point alone.
        if (Conf.get().respawnPlayersOnIsland && own.isNormal() && island.isNormal() && !island.equals(own)) {
            this.respawnOnIsland.add(player.getUniqueId());
        }
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onRespawn(PlayerRespawnEvent event) {
        Player player = event.getPlayer();
        // The remove both tests and clears the flag, so only the first respawn after such a death
        // is moved.
        if (!this.respawnOnIsland.remove(player.getUniqueId())) return;
        Island island = APlayer.get(player).getIsland();
        // The island may be gone by now.
        if (island.isNormal()) event.setRespawnLocation(GridEngine.get().getSafeHomeLocation(island));
    }

    // -------------------------------------------- //
    // COMMANDS
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onCommand(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        APlayer aPlayer = APlayer.get(player);
        Island island = GridEngine.get().getIslandAt(player.getLocation());
        // Only visitors are checked: outside every island, on one's own island, or while
        // overriding, all commands pass.
        if (island.isNone() || island.equals(aPlayer.getIsland()) || aPlayer.isOverriding()) return;

        // "/spawner give x" gives the label "spawner".
        String label = event.getMessage().substring(1).split(" ", 2)[0].toLowerCase();
        // The label is lowercased before the lookup, so only lowercase blacklist entries can ever
        // match.
        if (!Conf.get().visitorCommandBlacklist.contains(label)) return;

        event.setCancelled(true);
        aPlayer.msg(Conf.get().alertCantHappenInIsland);
    }

    // -------------------------------------------- //
    // ITEMS
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onDrop(PlayerDropItemEvent event) {
        // Drops pass verbose as true, unlike pickups, and are checked at the player's own
        // location.
        this.checkPerm(event.getPlayer(), event.getPlayer().getLocation(), IslandPerm.ITEM_DROP, true, event);
    }

    /**
     * Quiet, since the pickup event fires again every tick while the player stands on the item.
     */
    @EventHandler(priority = EventPriority.LOW, ignoreCancelled = true)
    public void onPickup(PlayerPickupItemEvent event) {
        // Pickups are checked where the item lies, which can be a different island from the one
        // the player stands on.
        this.checkPerm(event.getPlayer(), event.getItem().getLocation(), IslandPerm.ITEM_PICKUP, false, event);
    }

    private void checkPerm(Player player, Location location, IslandPerm perm, boolean verbose, Cancellable event) {
        // Off every island neither drops nor pickups are restricted; otherwise a failed permission
        // cancels the event passed in.
        Island island = GridEngine.get().getIslandAt(location);
        if (island.isNone()) return;
        if (!island.hasPerm(APlayer.get(player), perm, verbose)) event.setCancelled(true);
    }

}
