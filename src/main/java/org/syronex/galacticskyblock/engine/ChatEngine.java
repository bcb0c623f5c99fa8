/*
 * Handles three uses of chat: filling the rank or name placeholder in the public chat format,
 * routing island chat to the island and to spies, and reading a typed number as a bank deposit or
 * withdrawal for a pending IslandManipulateGui. The handlers run on the asynchronous chat event,
 * so the pending-bank maps and the spy set are concurrent collections. Other code fills them
 * through addListeningDeposit, addListeningWithdraw and setSpyPlayer. A pending bank entry is used
 * up by the player's next chat message, whether or not it parses.
 */
package org.syronex.galacticskyblock.engine;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.util.Txt;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.gui.bank.IslandManipulateGui;
import org.syronex.galacticskyblock.object.ChatMode;

public class ChatEngine extends Engine {
	// -------------------------------------------------------------------------
	// Constants
	// -------------------------------------------------------------------------

	private static final String RANK_CHAT_PLACEHOLDER = "{skyblock_rank}";
	/**
	 * Tokens looked for in the chat format string, not in the message itself.
	 */
	private static final String NAME_CHAT_PLACEHOLDER = "{skyblock_name}";

	// -------------------------------------------------------------------------
	// Instance
	// -------------------------------------------------------------------------

	private static final ChatEngine i = new ChatEngine();
	public static ChatEngine get() {
		return i;
	}

	// -------------------------------------------------------------------------
	// Implemented
	// -------------------------------------------------------------------------

	@EventHandler(priority = EventPriority.NORMAL)
	protected void onPublicChat(AsyncPlayerChatEvent event) {
		String format = event.getFormat();

		Player player = event.getPlayer();
		APlayer aPlayer = APlayer.get(player);

		// Only players in public mode get placeholders filled; island chat is handled by
		// onIslandChat.
		if (aPlayer.getChatMode() != ChatMode.PUBLIC) return;

		Island island = aPlayer.getIsland();

		// Only one placeholder is replaced per message: when the rank token is present, the name
		// token is left as it is.
		if (format.contains(RANK_CHAT_PLACEHOLDER)) {
			if (island.isNone()) {
				// Players without an island get the rank token removed entirely.
				event.setFormat(format.replace(RANK_CHAT_PLACEHOLDER, ""));
				return;
			}

			Integer position = island.getIslandTopPosition();
			// Falls back to the configured position when the island has no top position.
			if (position == null) position = Conf.get().islandTopPlaceholderDefaultPosition;

			event.setFormat(format.replace(RANK_CHAT_PLACEHOLDER, NumberUtil.format(position)));
		}
		else if (format.contains(NAME_CHAT_PLACEHOLDER)) {
			if (island.isNone()) {
				// The no-island value still supplies a name, shown in italics through the "&o"
				// code.
				event.setFormat(format.replace(NAME_CHAT_PLACEHOLDER, TxtUtil.parse("&o" + island.getName())));
				return;
			}

			event.setFormat(format.replace(NAME_CHAT_PLACEHOLDER, island.getName()));
		}
	}

	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	protected void onIslandChat(AsyncPlayerChatEvent event) {
		String message = event.getMessage();
		Player player = event.getPlayer();

		APlayer aPlayer = APlayer.get(player);

		if (aPlayer.getChatMode() != ChatMode.ISLAND) return;

		Island island = aPlayer.getIsland();

		// Cancelled so an island-mode message never reaches public chat.
		event.setCancelled(true);

		if (island.isNone()) {
			ChatMode chatMode = ChatMode.PUBLIC;
			MixinMessage.get().msgOne(player, LangConf.get().msgNoLongerInTeamChat,
					chatMode.toString()
			);

			// A player left without an island is switched back to public mode and told, rather
			// than chatting into nothing.
			aPlayer.setChatMode(chatMode);
			return;
		}

		if (island.isMuted(aPlayer)) {
			aPlayer.msg(Txt.parse(LangConf.get().msgYouAreIslandMuted));
			return;
		}

		island.msg(LangConf.get().teamChatFormat, player.getName(), message);

		// Spies whose own island is this one are skipped, so they are not sent a spy copy of their
		// own island's chat.
		getChatSpies().stream()
				.filter(aPlayerSpy -> !aPlayerSpy.getIsland().getId().equals(island.getId()))
				.forEach(aPlayerSpy -> aPlayerSpy.msg(LangConf.get().teamChatSpyFormat,
														player.getName(), message));
	}

	@EventHandler(priority = EventPriority.LOWEST, ignoreCancelled = true)
	protected void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		UUID id = player.getUniqueId();
		String chat = event.getMessage();

		//check if this is deposit or withdraw
		boolean withdraw;
		IslandManipulateGui islandManipulateGui;
		long amount;

		try {
			amount = Long.parseLong(chat);
		} catch (Exception ex) {
			// Long.MIN_VALUE marks an unparsable message. Typing that exact number is therefore
			// reported as invalid too.
			amount = Long.MIN_VALUE;
		}

		// Withdraw wins when both are pending. The entry is removed before validation, so an
		// invalid number needs the GUI action to be started again.
		if (listeningWithdraws.containsKey(id)) {
			islandManipulateGui = listeningWithdraws.get(id);
			listeningWithdraws.remove(id);
			withdraw = true;
		} else if (listeningDeposits.containsKey(id)) {
			islandManipulateGui = listeningDeposits.get(id);
			listeningDeposits.remove(id);
			withdraw = false;
		} else {
			return;
		}

		//we're gonna be nice and cancel it for them.
		event.setCancelled(true);

		//no more checks required, this means we can safely say the whole number was invalid.
		if (amount == Long.MIN_VALUE) {
			MixinMessage.get().msgOne(player, LangConf.get().msgBankInvalidNumber);
			return;
		}

		// Zero passes this check; only negative amounts are refused.
		if (amount < 0) {
			MixinMessage.get().msgOne(player, LangConf.get().msgBankCannotBeLessThanZero);
			return;
		}

		//ensure the player can afford trying to do this action.
		long balance = withdraw ?
				islandManipulateGui.getBalanceIsland() :
				islandManipulateGui.getBalancePlayer();

		// The island balance is compared for a withdrawal and the player balance for a deposit.
		// Withdrawing 500 from an island holding 300 gets the cannot-afford message.
		if (balance < amount) {
			MixinMessage.get().msgOne(player, withdraw ?
					LangConf.get().msgBankCannotAffordWithdraw :
					LangConf.get().msgBankCannotAffordDeposit
			);
			return;
		}

		// The attempt can still fail after the balance check; it reuses the same cannot-afford
		// message.
		if (withdraw ? !islandManipulateGui.attemptWithdraw(amount) :
				!islandManipulateGui.attemptDeposit(amount)) {
			MixinMessage.get().msgOne(player, withdraw ?
					LangConf.get().msgBankCannotAffordWithdraw :
					LangConf.get().msgBankCannotAffordDeposit
			);
		}
	}

	// -------------------------------------------------------------------------
	// Etc
	// -------------------------------------------------------------------------

	private final Map<UUID, IslandManipulateGui> listeningDeposits = new ConcurrentHashMap<>();
	/**
	 * Player UUID to the GUI waiting for that player's typed amount; each entry lasts for one chat
	 * message.
	 */
	private final Map<UUID, IslandManipulateGui> listeningWithdraws = new ConcurrentHashMap<>();

	public void addListeningDeposit(UUID uuid, IslandManipulateGui islandManipulateGui) {
		listeningDeposits.put(uuid, islandManipulateGui);
	}

	public void addListeningWithdraw(UUID uuid, IslandManipulateGui islandManipulateGui) {
		listeningWithdraws.put(uuid, islandManipulateGui);
	}

	/**
	 * Live spy set. It is pruned lazily by getChatSpies rather than when players leave.
	 */
	private final Set<UUID> chatSpies = ConcurrentHashMap.newKeySet();

	/** The spy flag is saved, the set is not: a spy who joins, after a restart too, is spying again. */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onJoin(PlayerJoinEvent event) {
		if (APlayer.get(event.getPlayer()).isChatSpy()) setSpyPlayer(event.getPlayer().getUniqueId());
	}

	public void setSpyPlayer(UUID uuid) {
		chatSpies.add(uuid);
	}
	public void removeSpyPlayer(UUID uuid) {
		chatSpies.remove(uuid);
	}

	private Set<APlayer> getChatSpies() {
		// Iterates over a copy so entries can be removed from chatSpies inside the loop.
		Set<UUID> initialSet = new HashSet<>(chatSpies);

		Set<APlayer> aPlayers = new HashSet<>();
		for (UUID uuid : initialSet) {
			APlayer aPlayer = APlayer.get(uuid);
			if (aPlayer.isOffline() || !aPlayer.isChatSpy()) {
				chatSpies.remove(uuid);
				// A pruned spy also gets the flag cleared, so onJoin will not re-add them.
				aPlayer.setChatSpy(false);
				continue;
			}
			aPlayers.add(aPlayer);
		}
		return aPlayers;
	}

}
