/*
 * Groups the island bank subcommands (log, open, balance, deposit, withdraw) under one parent that
 * requires the sender to have an island. Each subcommand is a public field created once along with
 * this command.
 */
package org.syronex.galacticskyblock.command.island;

import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;

public class CmdIslandBank extends IslandCommand {

    public CmdIslandBankLog cmdIslandBankLog = new CmdIslandBankLog();
    public CmdIslandBankOpen cmdIslandBankOpen = new CmdIslandBankOpen();

    public CmdIslandBankBalance cmdIslandBankBalance = new CmdIslandBankBalance();

    public CmdIslandBankDeposit cmdIslandBankDeposit = new CmdIslandBankDeposit();
    public CmdIslandBankWithdraw cmdIslandBankWithdraw = new CmdIslandBankWithdraw();

    public CmdIslandBank()
    {
        this.setDesc("Manage your teams bank");
        this.addRequirements(ReqHasIsland.get());
    }
}
