package org.syronex.galacticskyblock.util;

import org.bukkit.ChatColor;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.object.Rel;
import org.syronex.galacticskyblock.object.RelationParticipator;

/**
 * Relations between players and islands. "that" is the participator described or related, "me"
 * the one it is described or related to. A player's relation to an island, either way round, is
 * the player's role there, and OUTSIDER when the player is not on it. Two players on the same
 * island relate by the role of "that"; an island relates to itself as MEMBER. Nobody is on the
 * none island.
 */
public final class RelationUtil {

    private RelationUtil() {
    }

    // -------------------------------------------- //
    // DESCRIBE
    // -------------------------------------------- //

    public static String describeThatToMe(RelationParticipator that, RelationParticipator me) {
        return describeThatToMe(that, me, false);
    }

    /**
     * A player is "you" to themselves and otherwise their name. An island is "your island" to its
     * own players and to itself, and otherwise its name. The text is coloured by the relation.
     */
    public static String describeThatToMe(RelationParticipator that, RelationParticipator me, boolean ucfirst) {
        Rel rel = getRelationOfThatToMe(that, me);

        String ret;
        if (that instanceof Island) {
            ret = rel == Rel.OUTSIDER ? ((Island) that).getName() : Rel.MEMBER.getDescIslandOne();
        } else if (that == me) {
            ret = "you";
        } else {
            ret = ((APlayer) that).getName();
        }

        if (ucfirst && ret != null && !ret.isEmpty()) {
            ret = ret.substring(0, 1).toUpperCase() + ret.substring(1);
        }

        ChatColor color = rel.getColor();
        return color == null ? ret : color + ret;
    }

    // -------------------------------------------- //
    // RELATION
    // -------------------------------------------- //

    public static Rel getRelationOfThatToMe(RelationParticipator that, RelationParticipator me) {
        return getRelationOfThatToMe(that, me, false);
    }

    /**
     * There is no peaceful state, so ignorePeaceful changes nothing.
     */
    public static Rel getRelationOfThatToMe(RelationParticipator that, RelationParticipator me, boolean ignorePeaceful) {
        Island thatIsland = getIsland(that);
        Island myIsland = getIsland(me);

        if (thatIsland == null || myIsland == null || thatIsland.isNone() || !thatIsland.equals(myIsland)) {
            return Rel.OUTSIDER;
        }

        if (that instanceof APlayer) return ((APlayer) that).getRole();
        if (me instanceof APlayer) return ((APlayer) me).getRole();
        return Rel.MEMBER;
    }

    // -------------------------------------------- //
    // COLOR
    // -------------------------------------------- //

    public static ChatColor getColorOfThatToMe(RelationParticipator that, RelationParticipator me) {
        return getRelationOfThatToMe(that, me).getColor();
    }

    // -------------------------------------------- //
    // UTIL
    // -------------------------------------------- //

    private static Island getIsland(RelationParticipator participator) {
        if (participator instanceof Island) return (Island) participator;
        if (participator instanceof APlayer) return ((APlayer) participator).getIsland();
        return null;
    }

}
