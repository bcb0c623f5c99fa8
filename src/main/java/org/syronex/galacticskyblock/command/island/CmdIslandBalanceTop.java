/*
 * Lists up to ten members of the sender's island ranked by economy balance, once the island grants
 * the BALANCE_TOP permission. Balances are read once into a name-to-balance map. Each of ten
 * rounds then scans the map for the largest remaining value, prints that member as online or
 * offline, and removes them so the next round finds the runner-up.
 */
package org.syronex.galacticskyblock.command.island;

import com.massivecraft.massivecore.MassiveException;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.command.IslandCommand;
import org.syronex.galacticskyblock.command.req.ReqHasIsland;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.object.IslandPerm;

public class CmdIslandBalanceTop extends IslandCommand implements Listener {

	public static Economy economy;
	
	public CmdIslandBalanceTop() {
		this.setDesc("Shows top 10 on your team balance players");
		this.setAliases("baltop");
		this.addRequirements(ReqHasIsland.get());
	}
	
    public static String color(String s) { return ChatColor.translateAlternateColorCodes('&',s); }
    
	@Override
	public void perform() throws MassiveException {
		APlayer aPlayer = this.senderAPlayer;
		Player player = this.me;
		Island island = this.senderIsland;
		if (!island.hasPerm(senderAPlayer, IslandPerm.BALANCE_TOP, true)) {
			return;
		}
        HashMap<String, Integer> balances = new HashMap<>();
        List<APlayer> members = aPlayer.getIsland().getAPlayers();
        for (APlayer member : members) {
        	// Names are the keys, so two members with the same name would keep only one entry. The
        	// cast to int drops the fraction, so 1234.99 is stored as 1234.
        	balances.put(member.getName(), (int) GalacticSkyBlock.getEconomy().getBalance(member.getName()));
        }
        String nextTop = "";
        Integer topBalance = 0;
        player.sendMessage(color("&6______.[ &eBalance Top of &a%island% &6].______").replace("%island%", aPlayer.getIslandName()));    
        for (int i = 1; i < 11; i++) {
          // Pick the remaining member with the highest balance
          for (String playerName : balances.keySet()) {
            // An empty nextTop means nothing has been chosen yet, so the first name scanned always
            // wins, even with a zero or negative balance. The test is strictly greater, so on a
            // tie the equal name the map yields first is kept.
            if (nextTop.isEmpty() || balances.get(playerName).intValue() > topBalance.intValue()) {
              nextTop = playerName;
              topBalance = balances.get(playerName);
            }
          } 
          String format = "&6%pos%.) %name% &6| &7$%balance% &6| %status%";
          // Once every member has been printed the map is empty and later rounds print nothing, so
          // an island of three members shows three lines.
          if (balances.size() == 0) {
            continue;
          } 
          APlayer topMember = APlayer.get(nextTop);
          if (topMember.isOnline()) {
            player.sendMessage(color(format
            		.replace("%pos%", NumberFormat.getIntegerInstance().format(i))
            		.replace("%name%", "&a" + topMember.getName())
            		.replace("%status%", "&aOnline")
            		.replace("%balance%", NumberFormat.getIntegerInstance().format(topBalance))
            		.replace("%rank%", topMember.getRole().toString())));
            // Removing the winner and resetting nextTop and topBalance makes the next round pick a
            // new member. Without this the same name would be printed every round.
            balances.remove(nextTop);
            nextTop = "";
            topBalance = Integer.valueOf(0);
            continue;
          } 
          player.sendMessage(color(format
        		  .replace("%pos%", NumberFormat.getIntegerInstance().format(i))
        		  .replace("%name%", "&c" + topMember.getName())
        		  .replace("%status%", "&cOffline")
        		  .replace("%balance%", NumberFormat.getIntegerInstance().format(topBalance))
        		  .replace("%rank%", topMember.getRole().toString())));
          balances.remove(nextTop);
          nextTop = "";
          topBalance = Integer.valueOf(0);
        }
	}
	
    public static Economy getEconomy() {
        return economy;
   }
}
