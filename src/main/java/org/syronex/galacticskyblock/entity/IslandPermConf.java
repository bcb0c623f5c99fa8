/*
 * Holds the island permission configuration as one shared instance that set stores and get
 * returns. It says which perms count as interaction perms and which as command perms, and gives
 * each perm a wrapper with its label, its default minimum role and, for interaction perms, an
 * icon; it also holds per-perm overrides and the text used to show perms as items. getDefaultRel
 * and getDefaultPerm read the default role from islandPermSettings. sendDeniedMessage uses the
 * same wrapper for its label and sends the no-permission message at most once per ten seconds per
 * player, tracked in a map from UUID to expiry time.
 */
package org.syronex.galacticskyblock.entity;

import com.massivecraft.massivecore.store.Entity;
import com.massivecraft.massivecore.util.MUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.wrapper.IslandPermWrapper;
import org.syronex.galacticskyblock.object.IslandPerm;
import org.syronex.galacticskyblock.object.Rel;

public class IslandPermConf extends Entity<IslandPermConf>
{

	// -------------------------------------------- //
    // FIELDS
    // -------------------------------------------- //

    private static IslandPermConf instance;

    /**
     * Returns the last instance passed to set, or null if set has not been called yet.
     */
    public static IslandPermConf get()
    {
        return IslandPermConf.instance;
    }

    public static void set(IslandPermConf islandPermConf)
    {
        instance = islandPermConf;
    }

    /**
     * Perms for block and entity interaction; every entry has a wrapper with an icon Material in
     * islandPermSettings, while SPAWNER_PLACE and SPAWNER_BREAK have icons but are not listed
     * here.
     */
    public List<IslandPerm> islandInteractPerms = MUtil.list(IslandPerm.PLACE, IslandPerm.BREAK, IslandPerm.CONTAINER,
        IslandPerm.ARMORSTAND, IslandPerm.DOOR, IslandPerm.LEVER, IslandPerm.GATE, IslandPerm.BUTTON,
        IslandPerm.PRESSURE_PLATE, IslandPerm.ITEM_DROP, IslandPerm.ITEM_PICKUP, IslandPerm.HURT_ANIMALS,
        IslandPerm.HURT_MOBS, IslandPerm.SPAWN_EGGS, IslandPerm.BREED, IslandPerm.ENDER_PEARL, IslandPerm.MUSIC,
        IslandPerm.ANIMALS
    );

    /**
     * Perms for island commands; every entry has a wrapper in islandPermSettings, so getDefaultRel
     * and sendDeniedMessage can look each one up.
     */
    public List<IslandPerm> commandPerms = MUtil.list(IslandPerm.NAME, IslandPerm.FOCUS, IslandPerm.INSPECT,
        IslandPerm.BALANCE_TOP, IslandPerm.DESC, IslandPerm.HOME, IslandPerm.VIEW_PERMS,
        IslandPerm.SET_PERMS, IslandPerm.VIEW_SETTINGS, IslandPerm.SET_SETTINGS, IslandPerm.INVITE, IslandPerm.KICK,
        IslandPerm.DEPOSIT, IslandPerm.WITHDRAW, IslandPerm.FLY, IslandPerm.WARP, IslandPerm.MANAGE_WARPS,
        IslandPerm.VIEW_LOGS, IslandPerm.VIEW_CHEST, IslandPerm.MANAGE_CHEST,
        IslandPerm.RECALC, IslandPerm.VIEW_UPGRADES, IslandPerm.SET_UPGRADES, IslandPerm.PROMOTE,
        IslandPerm.DEMOTE, IslandPerm.BAN, IslandPerm.LOCK, IslandPerm.MANAGE_ALTS,
        IslandPerm.ALERT, IslandPerm.CREDITS, IslandPerm.MISSION, IslandPerm.MUTE
    );

    //default rel wrapper
    protected Map<IslandPerm, IslandPermWrapper> islandPermSettings = MUtil.map(
        IslandPerm.PLACE, new IslandPermWrapper("Place Blocks", Rel.MEMBER, Material.STONE),
        IslandPerm.BREAK, new IslandPermWrapper("Break Blocks", Rel.MEMBER, Material.STONE_PICKAXE),
        IslandPerm.SPAWNER_PLACE, new IslandPermWrapper("Place Spawners", Rel.MEMBER, Material.MOB_SPAWNER),
        IslandPerm.SPAWNER_BREAK, new IslandPermWrapper("Break Spawners", Rel.OFFICER, Material.DIAMOND_PICKAXE),
        IslandPerm.CONTAINER, new IslandPermWrapper("Use Containers", Rel.MEMBER, Material.CHEST),
        IslandPerm.ARMORSTAND, new IslandPermWrapper("Armor Stand Interaction", Rel.MEMBER, Material.ARMOR_STAND),
        IslandPerm.DOOR, new IslandPermWrapper("Use Doors", Rel.MEMBER, Material.WOOD_DOOR),
        IslandPerm.LEVER, new IslandPermWrapper("Use Levers", Rel.MEMBER, Material.LEVER),
        IslandPerm.GATE, new IslandPermWrapper("Use Gates", Rel.MEMBER, Material.FENCE_GATE),
        IslandPerm.BUTTON, new IslandPermWrapper("Use Buttons", Rel.MEMBER, Material.STONE_BUTTON),
        IslandPerm.PRESSURE_PLATE, new IslandPermWrapper("Use Pressure Plates", Rel.MEMBER, Material.WOOD_PLATE),
        IslandPerm.ITEM_DROP, new IslandPermWrapper("Drop Items", Rel.MEMBER, Material.BOWL),
        IslandPerm.ITEM_PICKUP, new IslandPermWrapper("Pickup Items", Rel.MEMBER, Material.MUSHROOM_SOUP),
        IslandPerm.HURT_ANIMALS, new IslandPermWrapper("Hurt Animals", Rel.MEMBER, Material.PORK),
        IslandPerm.HURT_MOBS, new IslandPermWrapper("Hurt Mobs", Rel.MEMBER, Material.ROTTEN_FLESH),
        IslandPerm.SPAWN_EGGS, new IslandPermWrapper("Use Spawn Eggs", Rel.OFFICER, Material.MONSTER_EGG),
        IslandPerm.BREED, new IslandPermWrapper("Breed Animals", Rel.MEMBER, Material.WHEAT),
        IslandPerm.ENDER_PEARL, new IslandPermWrapper("Use Ender Pearls", Rel.MEMBER, Material.ENDER_PEARL),
        IslandPerm.MUSIC, new IslandPermWrapper("Interact with Music Blocks", Rel.MEMBER, Material.NOTE_BLOCK),
        IslandPerm.ANIMALS, new IslandPermWrapper("Interact with Animals", Rel.MEMBER, Material.SADDLE),
        IslandPerm.NAME, new IslandPermWrapper("Set Island Name", Rel.COLEADER),
        IslandPerm.DESC, new IslandPermWrapper("Set Island Description", Rel.OFFICER),
        IslandPerm.HOME, new IslandPermWrapper("Teleport to Island Home", Rel.MEMBER),
        IslandPerm.VIEW_PERMS, new IslandPermWrapper("View Island Perms", Rel.MEMBER),
        IslandPerm.SET_PERMS, new IslandPermWrapper("Set Island Perms", Rel.LEADER),
        IslandPerm.VIEW_SETTINGS, new IslandPermWrapper("View Island Settings", Rel.MEMBER),
        IslandPerm.SET_SETTINGS, new IslandPermWrapper("Set Island Settings", Rel.LEADER),
        IslandPerm.INVITE, new IslandPermWrapper("Invite Players", Rel.OFFICER),
        IslandPerm.KICK, new IslandPermWrapper("Kick Players", Rel.COLEADER),
        IslandPerm.SET_HOME, new IslandPermWrapper("Set your Island Home", Rel.OFFICER),
        IslandPerm.DEPOSIT, new IslandPermWrapper("Deposit to the Island Bank", Rel.MEMBER),
        IslandPerm.WITHDRAW, new IslandPermWrapper("Withdraw from the Island Bank", Rel.COLEADER),
        IslandPerm.FLY, new IslandPermWrapper("Toggle Island Fly", Rel.MEMBER),
        IslandPerm.WARP, new IslandPermWrapper("Use Island Warps", Rel.MEMBER),
        IslandPerm.MANAGE_WARPS, new IslandPermWrapper("Manage Island Warps", Rel.OFFICER),
        IslandPerm.VIEW_LOGS, new IslandPermWrapper("View Logs", Rel.COLEADER),
        IslandPerm.VIEW_CHEST, new IslandPermWrapper("View Island Chest", Rel.MEMBER),
        IslandPerm.MANAGE_CHEST, new IslandPermWrapper("Use Island Chest", Rel.MEMBER),
        IslandPerm.DISBAND, new IslandPermWrapper("Disband Island", Rel.LEADER),
        IslandPerm.RECALC, new IslandPermWrapper("Recalculate Island Level", Rel.OFFICER),
        IslandPerm.VIEW_UPGRADES, new IslandPermWrapper("View Island Upgrades", Rel.MEMBER),
        IslandPerm.SET_UPGRADES, new IslandPermWrapper("Use Island Upgrades", Rel.OFFICER),
        IslandPerm.PROMOTE, new IslandPermWrapper("Promote Players", Rel.COLEADER),
        IslandPerm.DEMOTE, new IslandPermWrapper("Demote Players", Rel.COLEADER),
        IslandPerm.BAN, new IslandPermWrapper("Ban Players", Rel.COLEADER),
        IslandPerm.LOCK, new IslandPermWrapper("Lock your Island", Rel.OFFICER),
        IslandPerm.SET_DISCORD, new IslandPermWrapper("Set your Island Discord", Rel.LEADER),
        IslandPerm.MANAGE_ALTS, new IslandPermWrapper("Manage your Island Alts", Rel.OFFICER),
        IslandPerm.BALANCE_TOP, new IslandPermWrapper("See top 10 users balance", Rel.OFFICER),
        IslandPerm.INSPECT, new IslandPermWrapper("Inspect Logs", Rel.OFFICER),
        IslandPerm.FOCUS, new IslandPermWrapper("Able to use /is focus <player>", Rel.OFFICER),
        IslandPerm.ALERT, new IslandPermWrapper("/is alert <message>", Rel.OFFICER),
        IslandPerm.CREDITS, new IslandPermWrapper("View your island credits", Rel.OFFICER),
        IslandPerm.CREDITS_WITHDRAW, new IslandPermWrapper("Withdraw your island credits", Rel.OFFICER),
        IslandPerm.MISSION, new IslandPermWrapper("Able to do /is mission", Rel.OFFICER),
        IslandPerm.MUTE, new IslandPermWrapper("Able to do /is mute", Rel.OFFICER),
        IslandPerm.UNMUTE, new IslandPermWrapper("Able to do /is unmute", Rel.OFFICER),
        IslandPerm.MUTE_LIST, new IslandPermWrapper("Able to do /is mutelist", Rel.OFFICER)
    );

    /**
     * Boolean per perm, keyed like islandPermSettings; the defaults set five interaction perms to
     * true and leave every other perm without an entry.
     */
    public Map<IslandPerm, Boolean> overridePermsForNoneIsland = MUtil.map(
        IslandPerm.DOOR, true,
        IslandPerm.HURT_ANIMALS, true,
        IslandPerm.HURT_MOBS, true,
        IslandPerm.ITEM_PICKUP, true,
        IslandPerm.ITEM_DROP, true
    );

    /**
     * Name and lore templates for a perm's display item; the & codes and the {desc}, {descLower}
     * and {role} tokens are stored unchanged here.
     */
    public String permDisplayItemName = "&3&l{desc}";
    public List<String> permDisplayItemLore = MUtil.list(
        "&7Access to {descLower}.",
        "&7Role: &f{role}"
    );

    public List<String> permNoAccess = MUtil.list(" ",
        "&cYou do not have permission", "&cto edit this."
    );

    // -------------------------------------------- //
    // GETTERS
    // -------------------------------------------- //

    public IslandPermWrapper getIslandPermWrapper(IslandPerm islandPerm)
    {
        // getOrDefault with a null default behaves like get, so a perm with no wrapper yields null
        // and callers must check for it.
        return islandPermSettings.getOrDefault(islandPerm, null);
    }

    public Rel getDefaultRel(IslandPerm islandPerm)
    {
        // Requires islandPerm to have a wrapper: for an absent key get returns null and the
        // chained getStandardRel call throws NullPointerException. Example: SET_PERMS yields
        // Rel.LEADER.
        return this.islandPermSettings.get(islandPerm).getStandardRel();
    }

    public boolean getDefaultPerm(IslandPerm islandPerm, Rel rel)
    {
        IslandPermWrapper islandPermWrapper = this.islandPermSettings.get(islandPerm);

        // A perm with no wrapper is denied for every role; otherwise the result is rel.isAtLeast
        // of the wrapper's standard role, so for SPAWNER_BREAK it is rel.isAtLeast(Rel.OFFICER).
        return islandPermWrapper != null && rel.isAtLeast(islandPermWrapper.getStandardRel());
    }

    /**
     * Maps a player's UUID to the epoch-millisecond time until which further denial messages are
     * suppressed; each send overwrites the entry.
     */
    private HashMap<UUID, Long> cooldown7 = new HashMap<>();
    public void sendDeniedMessage(IslandPerm islandPerm, APlayer aPlayer, Island island)
    {
        // The null checks run first, so a missing player or island fails with a named exception
        // before any lookup.
        if(aPlayer == null) throw new NullPointerException("aPlayer");
        if(island == null) throw new NullPointerException("island");
        // An empty template turns denial messages off; returning here also means no cooldown entry
        // is recorded.
        if(LangConf.get().msgNoPermissionTo.isEmpty()) return;

        // Runs before the cooldown check, so islandPerm needs a wrapper even when the message
        // would be suppressed, or this throws NullPointerException.
        String desc = this.islandPermSettings.get(islandPerm).getDescription();

        // Skips only while the stored expiry lies strictly in the future. Example: a send at 1,000
        // ms stores 11,000; a call at 5,000 returns here, while one at 11,000 goes through because
        // 11,000 is not greater than 11,000.
        if(cooldown7.containsKey(aPlayer.getPlayer().getUniqueId()) && cooldown7.get(aPlayer.getPlayer().getUniqueId()) > System.currentTimeMillis()) return;
        // The next expiry is now plus 10,000 ms, recorded before sending so the cooldown starts
        // with this message.
        cooldown7.put(aPlayer.getPlayer().getUniqueId(), System.currentTimeMillis() + (1000 * 10));

        // Parses the template through TxtUtil and passes it to the player's msg with the perm
        // description as its argument.
        aPlayer.msg(TxtUtil.parse(LangConf.get().msgNoPermissionTo), desc);
    }
}
