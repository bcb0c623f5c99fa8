/*
 * Accepts any string argument. Tab completion offers both island names and the names of online
 * players, merged into one sorted, case-insensitive set. Reading is inherited unchanged from
 * TypeString, so the value is not checked against either source.
 */
package org.syronex.galacticskyblock.command.type;

import com.massivecraft.massivecore.command.type.primitive.TypeString;
import com.massivecraft.massivecore.comparator.ComparatorCaseInsensitive;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.entity.Island;

public class TypeIslandAndAPlayerNames extends TypeString {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private final static TypeIslandAndAPlayerNames i = new TypeIslandAndAPlayerNames();

    public static TypeIslandAndAPlayerNames get() {
        return i;
    }

    // -------------------------------------------- //
    // OVERRIDES
    // -------------------------------------------- //

    @Override
    public Collection<String> getTabList(CommandSender sender, String arg) {
        // Because the set ignores case, a player name that equals an island name up to case
        // appears only once.
        final Set<String> ret = new TreeSet<>(ComparatorCaseInsensitive.get());

        // Islands
        for (Island island : IslandColl.get().getAll()) {
            // Island names lose their color codes so they match what can be typed.
            ret.add(ChatColor.stripColor(island.getName()));

        }

        // Players
        for (Player player : Bukkit.getOnlinePlayers()) {
            ret.add(player.getName());

        }

        return ret;
    }

}
