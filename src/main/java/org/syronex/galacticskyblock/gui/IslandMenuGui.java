/*
 * Main island menu that places configured action buttons and binds each to a fixed action. Buttons
 * with a slot outside the inventory are skipped. Each button's action string is matched to the
 * Action enum to choose what a click does: run the home or chest command, send the warp command as
 * chat, or open the level, team, upgrade, permission or settings GUI for the island.
 */
package org.syronex.galacticskyblock.gui;

import com.massivecraft.massivecore.util.MUtil;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.IGuiClick;
import org.syronex.galacticlib.gui.types.RefreshGui;
import org.syronex.galacticskyblock.command.island.CmdIsland;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.gui.perms.MainPermissionGui;
import org.syronex.galacticskyblock.gui.upgrade.MoneyUpgradeGui;

public class IslandMenuGui extends RefreshGui {

	private final Island island;

	public IslandMenuGui(Player player) {
		super(player, InventoryConf.get().islandMenuGui);

		// The island is looked up once at construction and passed to every sub-GUI opened from
		// this menu.
		this.island = APlayer.get(player).getIsland();
	}

	@Override
	public long getRefreshTicks() {
		return 0;
	}

	@Override
	public void refresh() {
		InventoryConf.get().islandMenuActionButtons.stream()
				.filter(actionButton -> actionButton.getSlot() >= 0 && actionButton.getSlot() < inventory.getSize())
				.forEach(actionButton -> {
					int slot = actionButton.getSlot();
					ItemStack itemStack = actionButton.getDisplayItem().toItemStack();

					try {
						// valueOf is case-sensitive and throws on unknown names. The catch below
						// then skips the button, so neither its item nor its click is set.
						Action action = Action.valueOf(actionButton.getAction());

						IGuiClick chestAction = null;

						switch (action) {
							case HOME:
								chestAction = event -> {
									CmdIsland.get().cmdIslandGo.execute(player, MUtil.list());
									player.closeInventory();
								};
								break;
							case LEVEL:
								chestAction = event -> new IslandLevelGui(player, island).open();
								break;
							case WARPS:
								chestAction = event -> {
									player.closeInventory();
									// Goes through the chat command path instead of calling a
									// command object directly.
									player.chat("/is warp");
								};
								break;
							case CHEST:
								chestAction = event -> {
									player.closeInventory();

									CmdIsland.get().cmdIslandChest.cmdIslandChestOpen.execute(player, MUtil.list());
								};
								break;
							case MEMBERS:
								chestAction = event -> new IslandTeamGui(player, island).open();
								break;
							case UPGRADES:
								chestAction = event -> new MoneyUpgradeGui(player, island).open();
								break;
							case PERMISSIONS:
								chestAction = event -> new MainPermissionGui(player, island).open();
								break;
							case SETTINGS:
								chestAction = event -> new SettingsGui(player, island).open();
								break;
						}

						setClickable(slot, chestAction);
						inventory.setItem(slot, itemStack);
					} catch (Exception ignored) {}
				});
	}

	/**
	 * Configured action strings must match these constant names exactly.
	 */
	private enum Action {
		HOME,
		LEVEL,
		WARPS,
		CHEST,
		MEMBERS,
		UPGRADES,
		PERMISSIONS,
		SETTINGS
	}
}
