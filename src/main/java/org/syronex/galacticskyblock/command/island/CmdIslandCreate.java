/*
 * Creates a new island for a player who has none. perform rejects players who already have a
 * creation pending and names on the configured censor list. It then hands off to createIsland and
 * writes a "Created" entry to the player's island history. createIsland either opens the schematic
 * picker when schematics exist and the panel is enabled, or queues creation with the default
 * schematic and tells the player their queue position.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import java.util.List;

import org.bukkit.entity.Player;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasntIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandNameStrict;
import org.syronex.galacticskyblock.engine.SchematicEngine;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.gui.SchematicGui;
import org.syronex.galacticskyblock.handler.SchematicHandler;
import org.syronex.galacticskyblock.task.IslandCreateTask;

public class CmdIslandCreate extends IslandCommand {

    // -------------------------------------------- //
    // CONSTRUCTORS
    // -------------------------------------------- //

    public CmdIslandCreate() {
        this.setDesc("create a new team");
        this.addAliases("new");

        this.addParameter(TypeIslandNameStrict.get(), "name");

        this.addRequirements(ReqHasntIsland.get());
    }

    @Override
    public void perform() throws MassiveException {
        String name = readArg();
        IslandCreateTask task = IslandCreateTask.get();

        // The pending check keys on the player's UUID, so a second create command cannot queue a
        // second island while the first is waiting.
        if (task.isPendingCreation(senderAPlayer.getUuid())) {
            msg(LangConf.get().msgMustWaitForCreation);
            return;
        }

        // The name is lower-cased before the lookup, so a censor entry containing capital letters
        // never matches.
        if (Conf.get().islandCensorNames.contains(name.toLowerCase())) {
            msg(Conf.get().msgIslandNameCensored);
            return;
        }

        createIsland(me, name);

        // LOG - team HISTORY
        senderAPlayer.logPlayerIslandHistory(name,"none", "Created");
    }

    private void createIsland(Player p, String name) {
        List<SchematicHandler> handlers = SchematicEngine.get().getSchematics();
        // If no schematics are loaded, creation falls back to the default-schematic queue even
        // when the panel is enabled.
        if (!handlers.isEmpty() && Conf.get().useSchematicPanel) {
            new SchematicGui(p, name, handlers, true).open();
        } else {
            // The position is read before this request is added to the queue.
            int space = IslandCreateTask.get().getNextPosition();
            IslandCreateTask.get().addIslandStorage(new IslandCreateTask.IslandStorage(name, p.getUniqueId(), SchematicEngine.get().getDefaultSchematic()));
            msg(LangConf.get().msgCreatingIsland, NumberUtil.format(space));
        }
    }
}
