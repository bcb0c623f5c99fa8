/*
 * Parses a command argument into an Island and suggests island names for tab completion. read
 * tries three lookups in turn: the argument as an island id, then as an island name, then as a
 * player identifier whose island is returned. If none match, it throws a MassiveException with the
 * island-not-found message. A single shared instance serves every caller of get.
 */
package org.syronex.galacticskyblock.command.type;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.type.TypeAbstract;
import com.massivecraft.massivecore.comparator.ComparatorCaseInsensitive;
import com.massivecraft.massivecore.util.IdUtil;

import java.util.Collection;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.syronex.galacticskyblock.coll.APlayerColl;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;

public class TypeIsland extends TypeAbstract<Island> {


    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final TypeIsland instance = new TypeIsland();

    public static TypeIsland get() {
        return instance;
    }

    private TypeIsland() {
        super(Island.class);
    }

    // -------------------------------------------- //
    // OVERRIDE: READ
    // -------------------------------------------- //
    @Override
    public Island read(String arg, CommandSender sender) throws MassiveException {
        // Try Id
        if (IslandColl.get().containsId(arg)) {
            // containsId alone isn't relied on: the result is still null-checked, and a null falls
            // through to the name lookup.
            Island island = IslandColl.get().get(arg);

            if (island != null) {
                return island;

            }
        }

        // Try by name
        Island island = IslandColl.get().getByName(arg);
        if (island != null) return island;

        // Fallback to APlayer
        String id = IdUtil.getId(arg);
        // This is reached only when neither id nor name matched, so an island named the same as a
        // player resolves to that island, not to the player's.
        APlayer aPlayer = APlayerColl.get().get(id, false);
        if (aPlayer != null) return aPlayer.getIsland();

        // End of road
        throw new MassiveException().addMsg(LangConf.get().msgIslandNotFound);
    }

    @Override
    public Collection<String> getTabList(CommandSender sender, String arg) {
        // A case-insensitive TreeSet sorts suggestions alphabetically and keeps only one of any
        // names that differ just in case.
        final Set<String> tab = new TreeSet<>(ComparatorCaseInsensitive.get());

        // Color codes are stripped so each suggestion matches what a player can type; every island
        // is listed whatever arg holds.
        IslandColl.get().getAll().forEach(island -> tab.add(ChatColor.stripColor(island.getName())));

        return tab;
    }


}
