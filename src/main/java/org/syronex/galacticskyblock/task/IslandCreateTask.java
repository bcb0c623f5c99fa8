package org.syronex.galacticskyblock.task;

import com.massivecraft.massivecore.ModuloRepeatTask;
import com.massivecraft.massivecore.mixin.MixinMessage;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import lombok.Getter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.syronex.galacticlib.util.NumberUtil;
import org.syronex.galacticskyblock.engine.GridEngine;
import org.syronex.galacticskyblock.entity.Conf;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.entity.LangConf;
import org.syronex.galacticskyblock.handler.SchematicHandler;

/**
 * Queues island creation so that only one island is created at a time.
 *
 * When one player completes adding an island, next player gets set to add an island.
 */
public class IslandCreateTask extends ModuloRepeatTask {

    private static final IslandCreateTask instance = new IslandCreateTask();

    private final List<IslandStorage> islandStorages = new ArrayList<>();
    private boolean creating = false;

    @Override
    public long getDelayMillis() {
        // The pause between queue checks comes from config, so a new creation starts at most once
        // per interval.
        return Conf.get().delayBetweenIslandCreationTask;
    }

    @Override
    public void invoke(long now) {
        // if no one is creating an island and we have waiting creation ops, start that
        if (!this.isCreating() && !this.islandStorages.isEmpty())
        {
            // the next island storage.
            this.creating = true;
            // Takes the oldest queued request. It is removed before the online check, so a request
            // from an offline leader is dropped, not requeued.
            Iterator<IslandStorage> iterator = this.islandStorages.iterator();
            IslandStorage islandStorage = iterator.next();
            iterator.remove();

            // the player who needs the island
            Player player = Bukkit.getPlayer(islandStorage.getLeader());
            if (player == null)
            {
                // Clearing the flag lets the next queued request start on the next run.
                this.creating = false;
                return;
            }

            GridEngine.get().newIsland(player, islandStorage.getSchematic(), islandStorage.getName(), island -> {
                // Reports the milliseconds spent since the request was queued.
                MixinMessage.get().msgOne(player, LangConf.get().msgCreatedIsland, NumberUtil.format(System.currentTimeMillis() - islandStorage.getAddedMs()));

                //teleport now we are ready to continue
                GridEngine.get().homeTeleport(player, island);

                // Only this callback clears the flag, so no other creation starts until newIsland
                // calls back.
                creating = false;
            });
        }
    }

    public static IslandCreateTask get()
    {
        return instance;
    }

    /**
     * Get the queue position the next added island would take.
     */
    public int getNextPosition()
    {
        // The position is 1-based; the island being created is no longer in the list and is not
        // counted.
        return this.islandStorages.size() + 1;
    }

    @Getter
    public static class IslandStorage
    {
        private final long addedMs;
        private final SchematicHandler schematic;
        private final String name;
        private final UUID leader;

        public IslandStorage(String name, UUID uuid, SchematicHandler schematicHandler)
        {
            this.addedMs = System.currentTimeMillis();
            this.name = name;
            this.leader = uuid;
            this.schematic = schematicHandler;
        }
    }

    public boolean isCreating()
    {
        return this.creating;
    }

    public boolean isNameTaken(String name)
    {
        // Checks queued names only, ignoring case.
        return this.islandStorages.stream().anyMatch(islandStorage -> islandStorage.getName().equalsIgnoreCase(name));
    }

    /**
     * Check to see if the player is pending creation.
     * @param uuid the uuid of the leader
     * @return true or false
     */
    public boolean isPendingCreation(UUID uuid)
    {
        return this.islandStorages.stream().anyMatch(islandStorage -> islandStorage.getLeader().equals(uuid));
    }

    public void addIslandStorage(IslandStorage islandStorage)
    {
        this.islandStorages.add(islandStorage);
    }
}
