package org.syronex.galacticskyblock.entity.wrapper;

import com.massivecraft.massivecore.chestgui.ChestActionAbstract;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.Txt;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.engine.runnables.SpinMissionsRunnable;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

/**
 * Chest GUI action that starts a mission spin for an island.
 */
public class ActionSpinMissions extends ChestActionAbstract
{
	// FIELDS
	private Island island;
	
	// CONSTRUCTORS
	public ActionSpinMissions(Island island)
	{
		this.island = island;
	}
	
	// OVERRIDE
    @Override
	public boolean onClick(InventoryClickEvent event)
	{
		// The cast assumes the clicker is a Player.
		Player playerClicked = (Player)event.getWhoClicked();
		
		// Make sure no other mission is spinning, if so, return
		if (island.isSpinningMission()) return false;
		
		// Make sure there is no active mission running, if so, return
		if (island.getActiveMission() != null) return false;
		
		// Make sure the player clicking this has perm
		if (!island.hasPerm(APlayer.get(playerClicked), IslandPerm.MISSION, true)) return false;
		
		// From here, we are good to spin a mission
		
		// Setting the spin to true will prevent anyone else from spinning a mission until its done
		island.setSpinningMission(true);
		
		// Close players mission invs
		for (Player player : island.getOnlinePlayers())
		{
			// Other members showing the mission GUI, matched by title without regard to case, have
			// it closed and are told who started. The clicker's own view stays open.
			if (player != playerClicked && player.getOpenInventory().getTitle().equalsIgnoreCase(Txt.parse(Conf.get().missionTitles)))
			{
				player.closeInventory();
				
				// Tell player what happened
		        MixinMessage.get().msgOne(player, LangConf.get().msgMissionBegun.replace("{player}", playerClicked.getName()));
			}
		}
		
		// Delay starting the mission spin by 5 ticks
		new BukkitRunnable() 
		{
			// The spin task first runs after missionSpinSpeed ticks and then repeats at that same
			// interval.
			@Override
			public void run() 
			{
				// Run that does the visual mission spin to select a mission
				new SpinMissionsRunnable(APlayer.get(event.getWhoClicked())).runTaskTimer(GalacticSkyBlock.get(), Conf.get().missionSpinSpeed, Conf.get().missionSpinSpeed);				
			}
		}.runTaskLater(GalacticSkyBlock.get(), 5L);
		
		// True only once a spin is scheduled. The earlier false returns leave the spinning flag as
		// it was.
		return true;
	}
}
