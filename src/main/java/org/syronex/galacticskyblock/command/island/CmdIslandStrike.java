/*
 * Records a strike against an island. When Conf's islandStriking switch is on, the first argument
 * is resolved to an island. A StrikeWrapper stamped with the current time and the given reason is
 * then added to it, and the sender is told the island name and the reason.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.command.Visibility;
import com.massivecraft.massivecore.command.type.primitive.TypeString;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.type.TypeIsland;
import org.syronex.galacticskyblock.command.type.TypeIslandAndAPlayerNames;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.entity.wrapper.StrikeWrapper;

public class CmdIslandStrike extends IslandCommand {
    public CmdIslandStrike() {
        this.setVisibility(Visibility.SECRET);

        this.setDesc("Strike an team for abusing an issue");

        this.addParameter(TypeIslandAndAPlayerNames.get(), "team/player");
        this.addParameter(TypeString.get(), "reason", true);
    }

    @Override
    public void perform() throws MassiveException {
        // With striking disabled, the command returns silently before any argument is read.
        if (!Conf.get().islandStriking) return;

        Island target = TypeIsland.get().read(this.readArg());

        String reason = this.readArg();

        // A strike against the none island is refused with msgIslandNotFound.
        if (target.isNone()) {
            this.msg(LangConf.get().msgIslandNotFound);
            return;
        }

        // The timestamp is the current time in epoch milliseconds.
        target.addIslandStrike(new StrikeWrapper(System.currentTimeMillis(), reason));

        this.msg(LangConf.get().msgIslandStrike, target.getName(), reason);
    }
}
