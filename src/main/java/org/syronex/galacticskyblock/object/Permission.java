/*
 * Lists the permission nodes the plugin checks. Each constant's id is built by PermissionUtil from
 * the plugin and the constant while the enum initialises, so GalacticSkyBlock.get() must already
 * return the plugin when this class loads. Constants given a description also register their node
 * with that text. The has methods hand the actual checks to PermissionUtil.
 */
package org.syronex.galacticskyblock.object;

import com.massivecraft.massivecore.Identified;
import com.massivecraft.massivecore.util.PermissionUtil;

import org.bukkit.permissions.Permissible;
import org.syronex.galacticskyblock.GalacticSkyBlock;

public enum Permission implements Identified {

    // -------------------------------------------- //
    // Permissions
    // -------------------------------------------- //
    MISSION,
    CREDITS_GIVEITEM,
    CREDITS_BALANCE,
    CREDITS_ADD,
    CREDITS_TAKE,
    CREDITS_WITHDRAW,
    CREDITS,
    ADDVOTE,
    ROSTER_SETKICKS,
    SETUPGRADE,
    UPGRADE_LIST,
    ALTS,
    BAN,
    BANK,
    BANLIST,
    BASECOMMAND,
    CHAT,
    CHECKPAYPAL,
    CHEST,
    CREATE,
    DEINVITE,
    DESCRIPTION,
    DISBAND,
    EXTRAVALUE,
    FLY,
    GO,
    INVSEE,
    INVITE,
    INVITELIST,
    JOIN,
    ALERT,
    LISTWARPS,
    HISTORY,
    MISSION_SET,
    MISSION_RESET,
    STAFFROSTER,
    SEE_CHUNK,
    ROSTER,
    ROSTER_SETRANK,
    ROSTER_ADD,
    ROSTER_LIST,
    JOIN_OTHERS("move other players into an island"),
    UNFOCUS,
    FOCUS,
    BALANCE_TOP,
    TOP_CHAT,
    LIST,
    KICK,
    LEADER,
    LEAVE,
    LEVEL,
    LOCK,
    MENU,
    NAME,
    OVERRIDE,
    PERMS,
    POINTS,
    RECALC,
    SETDISCORD,
    SETHOME,
    SETPAYPAL,
    SETTINGS,
    SETWARP,
    SHOW,
    SPY,
    STRIKE,
    STATS,
    TEAM,
    TOP,
    TOP_UPDATE("begin an island top recalculation"),
    UNBAN,
    UPGRADE,
    WARP,
    VALUE,
    BANK_BALANCE,
    BANK_DEPOSIT,
    BANK_WITHDRAW,
    MUTE,
    UNMUTE,
    MUTE_LIST,
    BYPASS_PROTECT,
    INSPECT,
    BYPASS_LOCK,
    CRAFT_ENDERCHEST,
    OPEN_ENDERCHEST,
    NOHUNGER,
    PAYPAL_OTHERS("check other island paypals"),
    RESET_EXEMPT,
    CONFIG,
    VERSION;

    private final String id;

    Permission() {
        // The id comes from the plugin and this constant; PermissionUtil decides the exact node
        // text.
        this.id = PermissionUtil.createPermissionId(GalacticSkyBlock.get(), this);
    }

    Permission(final String description) {
        this();
        // this() runs first so the id is set before it is used to register the node with its
        // description.
        PermissionUtil.getPermission(true, true, this.id, description, null, null);
    }

    @Override
    public String getId() {
        return this.id;
    }

    /**
     * The verbose flag is passed through to PermissionUtil, which decides whether a denial is
     * reported to the permissible.
     */
    public boolean has(final Permissible permissible, final boolean verbose) {
        return PermissionUtil.hasPermission(permissible, this, verbose);
    }

    public boolean has(final Permissible permissible) {
        return PermissionUtil.hasPermission(permissible, this);
    }
}
