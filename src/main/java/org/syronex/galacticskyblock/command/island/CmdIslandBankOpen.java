/*
 * Opens the bank GUI for the sending player and their island when the bank system is enabled.
 * Unlike the balance, deposit and withdraw subcommands, it checks no island permission before
 * opening.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.gui.bank.MainIslandBankGui;

public class CmdIslandBankOpen extends IslandCommand
{
    public CmdIslandBankOpen()
    {
        removeBuiltInPerms();

        setAliases("open");
        setDesc("Open your teams bank (gui)");
        addRequirements(ReqHasIsland.get());
    }

    @Override
    public void perform() throws MassiveException
    {
        if (!Conf.get().banksystemenabled) {
            this.msg(LangConf.get().msgFeatureDisabled);
            return;
        }
        // A new GUI instance is built on each call, bound to the sender and their island.
        new MainIslandBankGui(me, senderIsland).open();
    }
}
