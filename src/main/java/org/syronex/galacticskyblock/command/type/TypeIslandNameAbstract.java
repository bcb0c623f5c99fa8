/*
 * Validates a proposed island name through MassiveCore's name type. A name is rejected if an
 * island in the collection or IslandCreateTask already holds it, if any character is outside the
 * allowed set, or if its length falls outside the range set in Conf. The strict flag is handed
 * straight to the parent, and the two subclasses fix it to true or false. The sender's own island
 * is offered as the current value.
 */
package org.syronex.galacticskyblock.command.type;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.Named;
import com.massivecraft.massivecore.command.type.TypeNameAbstract;

import org.bukkit.command.CommandSender;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.task.IslandCreateTask;
import org.syronex.galacticskyblock.util.MiscUtil;

public class TypeIslandNameAbstract extends TypeNameAbstract {

    // -------------------------------------------- //
    // CONSTRUCT INSTANCE
    // -------------------------------------------- //

    public TypeIslandNameAbstract(boolean strict) {
        super(strict);
    }

    // -------------------------------------------- //
    // GET CURRENT
    // -------------------------------------------- //


    @Override
    public Named getCurrent(CommandSender sender) {
        // The sender is resolved to its APlayer, and that player's own island is returned.
        APlayer aPlayer = APlayer.get(sender);
        return aPlayer.getIsland();
    }

    // -------------------------------------------- //
    // OVERRIDE: READ
    // -------------------------------------------- //

    @Override
    public String read(String arg, CommandSender sender) throws MassiveException {
        return super.read(arg, sender);
    }

    @Override
    public boolean isNameTaken(String name) {
        // Names held by IslandCreateTask count as taken too, not only names of islands already in
        // the collection.
        return (IslandColl.get().isNameTaken(name) || IslandCreateTask.get().isNameTaken(name));
    }

    @Override
    public boolean isCharacterAllowed(char character) {
        // Each char becomes a one-character string and is looked up in MiscUtil's substance
        // characters.
        return MiscUtil.get().getSubstanceChars().contains(String.valueOf(character));
    }

    @Override
    public Integer getLengthMin() {
        // Both bounds are read from Conf on every call, so config changes apply to the next name
        // typed.
        return Conf.get().minNameCharacters;
    }

    @Override
    public Integer getLengthMax() {
        return Conf.get().maxNameCharacters;
    }
}
