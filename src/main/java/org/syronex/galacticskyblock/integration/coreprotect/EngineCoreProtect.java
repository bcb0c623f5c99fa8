/*
 * Turns block clicks into CoreProtect history lookups for players in inspect mode. A click on an
 * island block is cancelled. It is then checked against the INSPECT permission, the integration's
 * availability and a short repeat window kept on the APlayer. After that, the block's logged
 * actions are sent to the player, one line each.
 */
package org.syronex.galacticskyblock.integration.coreprotect;

import com.massivecraft.massivecore.Engine;
import com.massivecraft.massivecore.util.Txt;

import java.util.List;

import net.coreprotect.CoreProtect;
import net.coreprotect.CoreProtectAPI;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.APlayer;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.object.IslandPerm;

/**
 * Block inspection for players in inspect mode (/is inspect): a clicked block on an island where
 * the player has INSPECT shows its CoreProtect history instead of being used.
 */
public class EngineCoreProtect extends Engine {

    // -------------------------------------------- //
    // INSTANCE & CONSTRUCT
    // -------------------------------------------- //

    private static final EngineCoreProtect i = new EngineCoreProtect();

    public static EngineCoreProtect get() {
        return i;
    }

    // Clicking the same block again within this time shows nothing new.
    private static final long REPEAT_MILLIS = 3000L;

    // -------------------------------------------- //
    // LISTENER
    // -------------------------------------------- //

    @EventHandler(priority = EventPriority.LOWEST)
    public void onInteract(PlayerInteractEvent event) {
        // Only clicks on a block get past this line, so getClickedBlock below refers to a block.
        if (event.getAction() != Action.LEFT_CLICK_BLOCK && event.getAction() != Action.RIGHT_CLICK_BLOCK) return;
        APlayer aPlayer = APlayer.get(event.getPlayer());
        if (!aPlayer.isInspecting()) return;
        Block block = event.getClickedBlock();
        Island island = GridEngine.get().getIslandAt(block.getLocation());
        if (island.isNone()) return;

        // The click is cancelled before the permission check, so an inspecting player never breaks
        // or uses an island block, even where INSPECT is denied. At LOWEST priority this happens
        // before later handlers see the event.
        event.setCancelled(true);
        if (!island.hasPerm(aPlayer, IslandPerm.INSPECT, true)) return;
        if (!this.isInspectAvailable()) {
            aPlayer.msg(LangConf.get().msgInspectDisabledCurrently);
            return;
        }

        String blockData = block.getWorld().getName() + ";" + block.getX() + ";" + block.getY() + ";" + block.getZ();
        long now = System.currentTimeMillis();
        // A click on the same block within REPEAT_MILLIS shows nothing. Clicks at 1000 and 3500 ms
        // are 2500 apart, so the second is dropped; one at 4100 would print again. The position
        // and time are stored before the lookup, so a click that finds no data also starts the
        // window.
        if (blockData.equals(aPlayer.getLastInspectedBlockdata()) && now - aPlayer.getLastInspectionTime() < REPEAT_MILLIS) return;
        aPlayer.setLastInspectedBlockdata(blockData);
        aPlayer.setLastInspectionTime(now);

        CoreProtectAPI api = this.getApi();
        // A time of 0 looks back over the block's whole history.
        List<String[]> rows = api.blockLookup(block, 0);
        if (rows == null || rows.isEmpty()) {
            aPlayer.msg(LangConf.get().msgNoBlockData);
            return;
        }
        // Newest first, at most Conf.coreprotectInspectLimit lines.
        for (String[] row : rows.subList(0, Math.min(rows.size(), Conf.get().coreprotectInspectLimit))) {
            CoreProtectAPI.ParseResult result = api.parseResult(row);
            // CoreProtect times are in seconds, so they are scaled to milliseconds for the
            // relative time text.
            aPlayer.msg("<n>%s <i>%s <n>%s <i>%s", Txt.getTimeDeltaDescriptionRelNow(result.getTime() * 1000L), result.getPlayer(), result.getActionString(), Txt.getNicedEnum(result.getType()));
        }
    }

    // -------------------------------------------- //
    // API
    // -------------------------------------------- //

    public boolean isInspectAvailable() {
        // The && means getApi, which casts the CoreProtect plugin, only runs once the integration
        // is active.
        return IntegrationCoreProtect.get().isIntegrationActive() && this.getApi().isEnabled();
    }

    private CoreProtectAPI getApi() {
        return ((CoreProtect) Bukkit.getPluginManager().getPlugin("CoreProtect")).getAPI();
    }

}
