/*
 * Tracks the island chest a player has open, recorded on APlayer, logs item deposits and
 * withdrawals to IslandChestLogsDatabase, and saves the contents through IslandChest. An inventory
 * counts as an island chest when it has no holder and its title equals the parsed configured chest
 * name. Teleport, damage and quit force the chest closed, which leads to onClose; onClose saves
 * the top inventory and clears the open-chest marker. Clicks log one transaction and save one tick
 * later, once the click has been applied. Drags are only logged, leaving the save to onClose.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.util.Base64SerializationUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.GalacticSkyBlock;
import org.syronex.galacticskyblock.database.IslandChestLogsDatabase;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.IslandChest;

public class ChestEngine extends Engine {

	// -------------------------------------------------------------------------
	// Singleton
	// -------------------------------------------------------------------------

	private static final ChestEngine i = new ChestEngine();
	/**
	 * Single shared instance registered as the listener.
	 */
	public static ChestEngine get() {
		return i;
	}

	// -------------------------------------------------------------------------
	// Action
	// -------------------------------------------------------------------------

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onTeleport(PlayerTeleportEvent event) {
		Player player = event.getPlayer();
		APlayer aPlayer = APlayer.get(player);

		// Close an open island chest when the player teleports
		if (aPlayer == null) return;
		if (aPlayer.getOpenIslandChest() == null) return;
		if (isNotIslandChest(player.getOpenInventory().getTopInventory())) return;

		// Closing fires InventoryCloseEvent, and onClose saves the chest before the teleport moves
		// the player.
		player.closeInventory();
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onDamage(EntityDamageEvent event) {
		if (MUtil.isntPlayer(event.getEntity())) return;

		Player player = (Player) event.getEntity();
		APlayer aPlayer = APlayer.get(player);

		// Close an open island chest when the player takes damage
		if (aPlayer == null) return;
		if (aPlayer.getOpenIslandChest() == null) return;
		if (isNotIslandChest(player.getOpenInventory().getTopInventory())) return;

		// Same forced close as on teleport, so the chest is saved through onClose.
		player.closeInventory();
	}

	@EventHandler(priority = EventPriority.MONITOR)
	public void onQuit(PlayerQuitEvent event) {
		Player player = event.getPlayer();
		APlayer aPlayer = APlayer.get(player);

		// Close an open island chest when the player quits
		if (aPlayer == null) return;
		if (aPlayer.getOpenIslandChest() == null) return;
		if (isNotIslandChest(player.getOpenInventory().getTopInventory())) return;

		// Closes while the player is still present, so onClose can save the chest before the
		// session ends.
		player.closeInventory();
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onClick(InventoryClickEvent event) {
		if (MUtil.isntPlayer(event.getWhoClicked())) return;

		Player player = (Player) event.getWhoClicked();
		APlayer aPlayer = APlayer.get(player);
		// The top inventory of the player's view, which is the chest when one is open.
		Inventory inventory = player.getOpenInventory().getTopInventory();
		ClickType clickType = event.getClick();

		if (aPlayer == null) return;
		if (aPlayer.getOpenIslandChest() == null) return;
		if (isNotIslandChest(inventory)) return;
		// A null clicked inventory means the click was outside any inventory window.
		if (event.getClickedInventory() == null) return;
		// A shift-click in the player's own inventory moves items into the chest, so it still
		// counts.
		if (!event.getClickedInventory().equals(inventory) &&
				// Clicks outside the chest only count when shift-clicking
				clickType != ClickType.SHIFT_LEFT && clickType != ClickType.SHIFT_RIGHT) return;

		Island openIsland = aPlayer.getOpenIslandChest();
		ItemStack clickedItem = event.getCurrentItem();
		ItemStack cursor = event.getCursor();

		IslandChestLogsDatabase.TransactionType transactionType;
		ItemStack itemStack;

		// Shift-clicking inside the chest takes the item out; shift-clicking in the player
		// inventory puts it in.
		if (clickedItem != null && (clickType == ClickType.SHIFT_LEFT || clickType == ClickType.SHIFT_RIGHT)) {
			if (event.getClickedInventory().equals(inventory)) transactionType = IslandChestLogsDatabase.TransactionType.WITHDRAW;
			else transactionType = IslandChestLogsDatabase.TransactionType.DEPOSIT;

			itemStack = clickedItem;
		}
		else if ((clickedItem == null || clickedItem.getType() == Material.AIR) && cursor != null && cursor.getType() != Material.AIR) {
			transactionType = IslandChestLogsDatabase.TransactionType.DEPOSIT;
			itemStack = cursor;
		}
		else if (clickedItem != null && clickedItem.getType() != Material.AIR && (cursor == null || cursor.getType() == Material.AIR)) {
			transactionType = IslandChestLogsDatabase.TransactionType.WITHDRAW;
			itemStack = clickedItem;
		}
		else return;

		// Stores the time, type, item serialized to Base64, the stack's current amount and the
		// player.
		IslandChestLogsDatabase.get().addLog(openIsland,
				new IslandChestLogsDatabase.LogEntry(
						System.currentTimeMillis(),
						transactionType,
						Base64SerializationUtil.get().itemStackToBase64(itemStack),
						itemStack.getAmount(),
						player.getUniqueId()
				)
		);

		// Waits one tick so the inventory already reflects the click when it is saved.
		Bukkit.getScheduler().runTaskLater(GalacticSkyBlock.get(), () ->
			IslandChest.get(openIsland).saveInventory(inventory), 1
		);
	}

	@EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
	public void onDrag(InventoryDragEvent event) {
		if (MUtil.isntPlayer(event.getWhoClicked())) return;

		Player player = (Player) event.getWhoClicked();
		APlayer aPlayer = APlayer.get(player);
		Inventory inventory = player.getOpenInventory().getTopInventory();

		if (aPlayer == null) return;
		if (aPlayer.getOpenIslandChest() == null) return;
		// Same guard as onClick: a player, an open island chest, and the view's top inventory as
		// that chest.
		if (isNotIslandChest(inventory)) return;

		Island openIsland = aPlayer.getOpenIslandChest();

		// Log the dragged amount as a deposit
		ItemStack newItem = event.getCursor();
		// Without the old cursor no amount can be computed, so nothing is logged.
		ItemStack oldItem = event.getOldCursor();
		if (oldItem == null) return;
		// A drag only over the player's own inventory puts nothing in the chest.
		if (event.getRawSlots().stream().allMatch(slot -> slot >= inventory.getSize())) return;

		ItemStack itemStack = oldItem.clone();
		// Amount dragged = old cursor minus what remains (no cursor left: all of it): holding 64
		// with 16 left logs 48. No save happens here; the contents are written on close.
		itemStack.setAmount(oldItem.getAmount() - (newItem == null ? 0 : newItem.getAmount()));

		IslandChestLogsDatabase.get().addLog(openIsland,
				new IslandChestLogsDatabase.LogEntry(
						System.currentTimeMillis(),
						IslandChestLogsDatabase.TransactionType.DEPOSIT,
						Base64SerializationUtil.get().itemStackToBase64(itemStack),
						itemStack.getAmount(),
						player.getUniqueId()
				)
		);
	}

	@EventHandler
	public void onClose(InventoryCloseEvent event) {
		Inventory inventory = event.getInventory();

		// The inventory is checked first, so closing any other inventory costs no player lookup.
		if (isNotIslandChest(inventory)) return;
		if (MUtil.isntPlayer(event.getPlayer())) return;

		Player player = (Player) event.getPlayer();

		APlayer aPlayer = APlayer.get(player);
		if (aPlayer == null) return;
		if (aPlayer.getOpenIslandChest() == null) return;

		IslandChest islandChest = IslandChest.get(aPlayer.getOpenIslandChest());
		// Saves the view's top inventory to the island the player opened.
		islandChest.saveInventory(player.getOpenInventory().getTopInventory());

		// Clearing the marker makes the teleport, damage, click and drag handlers ignore the
		// player until a chest is opened again.
		aPlayer.setOpenIslandChest(null);
	}

	private boolean isNotIslandChest(Inventory inventory) {
		// True for null, for any inventory with a holder, or for a title that differs from the
		// parsed configured name. The single "|" evaluates both sides, so getName is called even
		// when a holder exists.
		return inventory == null || (inventory.getHolder() != null | !inventory.getName().equals(TxtUtil.parse(Conf.get().islandChestName)));
	}

}
