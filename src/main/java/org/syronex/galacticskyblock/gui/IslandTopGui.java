/*
 * Builds a paged leaderboard of islands ranked by their stored island value and shows each island
 * as a head with configurable name and lore. The constructor takes the ranking once, so values
 * that change later only appear in a newly opened GUI. For each entry, getItemStack also binds a
 * click handler on the next free slot. That handler closes the inventory and runs a configured
 * command on a left or right click, with {island} replaced by the island name. The lore gains
 * strike lines and a deduction figure when striking is enabled and the island has strikes.
 */
package org.syronex.galacticskyblock.gui;

import com.massivecraft.massivecore.util.InventoryUtil;
import com.massivecraft.massivecore.util.MUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.syronex.galacticlib.gui.configuration.Clickable;
import org.syronex.galacticlib.gui.types.PageGui;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticlib.util.SkullUtil;
import org.syronex.galacticlib.util.TxtUtil;
import org.syronex.galacticskyblock.coll.IslandColl;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.InventoryConf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.wrapper.StrikeWrapper;
import org.syronex.galacticskyblock.task.IslandValueCalculationTask;

public class IslandTopGui extends PageGui<Island>
{
    // -------------------------------------------- //
    // CONSTRUCTOR
    // -------------------------------------------- //

    private final List<Island> islands;
    private final List<IslandValueCalculationTask> islandValueCalculationTasks;

    public IslandTopGui(Player player)
    {
        super(player, InventoryConf.get().islandTopGui);

        this.islandValueCalculationTasks = new ArrayList<>();

        // Only normal islands with a non-null value are ranked; islands without a calculated value
        // are left out of the list.
        Map<Island, Long> islandValues = new HashMap<>();

        IslandColl.get().getAll().stream()
                .filter(Island::isNormal)
                .filter(island -> island.getIslandValue() != null)
                .forEach(island -> islandValues.put(island, island.getIslandValue()));

        // Entries are sorted by value through MassiveCore with false passed as its ordering flag,
        // and only the keys are kept, in that order, for paging.
        SortedSet<Map.Entry<Island, Long>> sortedByValue = MUtil.entriesSortedByValues(islandValues, false);

        List<Island> islands = new ArrayList<>();

        sortedByValue.forEach(entry -> islands.add(entry.getKey()));

        this.islands = islands;
    }

    // -------------------------------------------- //
    // IMPLEMENTATION
    // -------------------------------------------- //

    @Override
    public long getRefreshTicks() {return 0;}

    @Override
    public List<Island> getCompleteList() {return this.islands;}

    @Override
    public List<Clickable> getClickables()
    {
        // The configured list itself is returned, not a copy.
        return InventoryConf.get().islandTopActionButtons;
    }

    @Override
    public ItemStack getItemStack(int index, Island island)
    {
        ItemStack itemStack;

        // The click handler goes on the current first empty slot, which is where the returned item
        // is expected to land.
        int firstEmpty = this.inventory.firstEmpty();
        this.setClickable(firstEmpty, event ->
        {
            // PICKUP_ALL is the action of a plain left click and PICKUP_HALF that of a plain right
            // click; each is gated by its own config flag and runs its configured command as the
            // viewer.
            if(Conf.get().leftclickIsTopEnabled && event.getAction().toString().equalsIgnoreCase("PICKUP_ALL"))
            {
                player.closeInventory();
                player.performCommand(Conf.get().leftClickIsTopCommand.replace("{island}", island.getName()));
            }

            if(Conf.get().RightclickIsTopEnabled && event.getAction().toString().equalsIgnoreCase("PICKUP_HALF"))
            {
                player.closeInventory();
                player.performCommand(Conf.get().rightClickIsTopCommand.replace("{island}", island.getName()));
            }
        });

        //To fix a rare issue with non-existed players heads
        try
        {
            // If building the owner's head throws IllegalArgumentException, a plain player-head
            // item (durability 3) is used instead.
            itemStack = SkullUtil.getSkullItem(Bukkit.getOfflinePlayer(island.getOwnerUUID()));
        }
        catch (IllegalArgumentException ignore)
        {
            itemStack = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
        }

        List<String> lore;

        // The configured lore is copied so that appending strike lines never changes the shared
        // config list.
        lore = new ArrayList<>(InventoryConf.get().islandTopPlayerLore);

        List<StrikeWrapper> strikeWrappers = island.getIslandStrikes();

        // Three cases by strike count: ten or more, one to nine, and none. All three fill the same
        // placeholders and differ only in the strike and deduction lines.
        if (strikeWrappers.size() != 0)
        {
            // With ten or more strikes the deduction amount is fixed at 100.
            if(strikeWrappers.size() >= 10)
            {
                // A null island value is shown as 0. The list alternates placeholder and
                // replacement, and the same array fills both the name and the lore.
                List<String> replaceList = MUtil.list("{members}", NumberFormat.getInstance().format(island.getCurrentMemberSize()),
                        "{membersoffline}", NumberFormat.getInstance().format(island.getAPlayersWhereOnline(false).size()),
                        "{membersonline}", NumberFormat.getInstance().format(island.getAPlayersWhereOnline(true).size()),
                        "{islandName}", island.getName(), "{spawner_value}", NumberUtil.format(island.getSpawnerValue()),
                        "{position}", NumberUtil.format(island.getIslandTopNumber()), "{level}", NumberUtil.format(island.getLevel()),
                        "{points}", NumberUtil.format(island.getPoints()), "{totalPoints}", NumberUtil.format(island.getTotalPoints()),
                        "{value}", NumberUtil.format(island.getIslandValue() == null ? 0L : island.getIslandValue()));
                if (Conf.get().islandStriking)
                {
                    if (!strikeWrappers.isEmpty())
                    {
                        lore.addAll(new ArrayList<>(InventoryConf.get().islandTopStrikeLore));
                        strikeWrappers.forEach(strikeWrapper -> lore.add(InventoryConf.get().strikeFormat.replace("{strike}", strikeWrapper.getStrikedFor())));
                        lore.add("&7");
                        lore.add(InventoryConf.get().deductionsFormat.replace("{amount}", "100"));
                    }
                }
                InventoryUtil.setDisplayName(itemStack, TxtUtil.parseAndReplace(InventoryConf.get().islandTopPlayerName, replaceList.toArray(new String[0])));
                InventoryUtil.setLore(itemStack, TxtUtil.parseAndReplace(lore, replaceList.toArray(new String[0])));
                return itemStack;
            }
            List<String> replaceList = MUtil.list("{members}", NumberFormat.getInstance().format(island.getCurrentMemberSize()),
                    "{membersoffline}", NumberFormat.getInstance().format(island.getAPlayersWhereOnline(false).size()),
                    "{membersonline}", NumberFormat.getInstance().format(island.getAPlayersWhereOnline(true).size()),
                    "{islandName}", island.getName(), "{spawner_value}", NumberUtil.format(island.getSpawnerValue()),
                    "{position}", NumberUtil.format(island.getIslandTopNumber()), "{level}", NumberUtil.format(island.getLevel()),
                    "{points}", NumberUtil.format(island.getPoints()), "{totalPoints}", NumberUtil.format(island.getTotalPoints()),
                    "{value}", NumberUtil.format(island.getIslandValue() == null ? 0L : island.getIslandValue()));
            if (Conf.get().islandStriking)
            {
                if (!strikeWrappers.isEmpty())
                {
                    lore.addAll(new ArrayList<>(InventoryConf.get().islandTopStrikeLore));
                    strikeWrappers.forEach(strikeWrapper -> lore.add(InventoryConf.get().strikeFormat.replace("{strike}", strikeWrapper.getStrikedFor())));
                    lore.add("&7");
                    // With one to nine strikes the amount is the count with a zero appended as
                    // text; for example, 4 strikes gives "40".
                    lore.add(InventoryConf.get().deductionsFormat.replace("{amount}", strikeWrappers.size() + "0"));
                }
            }
            InventoryUtil.setDisplayName(itemStack, TxtUtil.parseAndReplace(InventoryConf.get().islandTopPlayerName, replaceList.toArray(new String[0])));
            InventoryUtil.setLore(itemStack, TxtUtil.parseAndReplace(lore, replaceList.toArray(new String[0])));
        }
        else
        {
            // With no strikes the strike and deduction lines are never added, so the lore is the
            // configured base with its placeholders filled.
            List<String> replaceList = MUtil.list("{members}", NumberFormat.getInstance().format(island.getCurrentMemberSize()),
                    "{membersoffline}", NumberFormat.getInstance().format(island.getAPlayersWhereOnline(false).size()),
                    "{membersonline}", NumberFormat.getInstance().format(island.getAPlayersWhereOnline(true).size()),
                    "{islandName}", island.getName(), "{spawner_value}", NumberUtil.format(island.getSpawnerValue()),
                    "{position}", NumberUtil.format(island.getIslandTopNumber()), "{level}", NumberUtil.format(island.getLevel()),
                    "{points}", NumberUtil.format(island.getPoints()), "{totalPoints}", NumberUtil.format(island.getTotalPoints()),
                    "{value}", NumberUtil.format(island.getIslandValue() == null ? 0L : island.getIslandValue()));
            if (Conf.get().islandStriking)
            {
                if (!strikeWrappers.isEmpty())
                {
                    lore.addAll(new ArrayList<>(InventoryConf.get().islandTopStrikeLore));
                    strikeWrappers.forEach(strikeWrapper -> lore.add(InventoryConf.get().strikeFormat.replace("{strike}", strikeWrapper.getStrikedFor())));
                }
            }
            InventoryUtil.setDisplayName(itemStack, TxtUtil.parseAndReplace(InventoryConf.get().islandTopPlayerName, replaceList.toArray(new String[0])));
            InventoryUtil.setLore(itemStack, TxtUtil.parseAndReplace(lore, replaceList.toArray(new String[0])));
        }

        return itemStack;
    }
}
