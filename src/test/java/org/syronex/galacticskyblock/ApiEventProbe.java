/*
 * accept keeps the arguments and registers the probe under the GalacticSkyBlock plug-in. After
 * that, each handler passes its event to say, with the island, the player in whatever form the
 * event holds it, and extra fields. say prints one console line and cancels the event when its
 * name is among the arguments. The spawner, pre-teleport and chat handlers then make their own
 * changes, driven by the arguments.
 */
package org.syronex.galacticskyblock;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.syronex.galacticskyblock.entity.Island;
import org.syronex.galacticskyblock.event.EventIslandMembershipChange;
import org.syronex.galacticskyblock.event.IslandDeleteEvent;
import org.syronex.galacticskyblock.event.IslandDescriptionChangeEvent;
import org.syronex.galacticskyblock.event.IslandEnterEvent;
import org.syronex.galacticskyblock.event.IslandExitEvent;
import org.syronex.galacticskyblock.event.IslandJoinEvent;
import org.syronex.galacticskyblock.event.IslandLeaveEvent;
import org.syronex.galacticskyblock.event.IslandNewEvent;
import org.syronex.galacticskyblock.event.IslandPostLevelEvent;
import org.syronex.galacticskyblock.event.IslandPreDeleteEvent;
import org.syronex.galacticskyblock.event.IslandPreTeleportEvent;
import org.syronex.galacticskyblock.event.IslandValueSpawnerEvent;

/**
 * Stands for another plug-in listening to the island events (run in the server's loader by ServerHarness.probe):
 * prints {@code EV <event> <island> <player> …} to the console, cancels the events named in the arguments,
 * doubles ("double") or negates ("negate") spawner values, moves a home teleport 10 up ("relocate") and sets the
 * chat format ("format=<text>").
 */
public class ApiEventProbe implements Listener, Consumer<String[]> {
    private List<String> args;

    @Override
    public void accept(String[] args) {
        // List.of copies the arguments into an unmodifiable list; a null element throws
        // NullPointerException.
        this.args = List.of(args);
        Bukkit.getPluginManager().registerEvents(this, Bukkit.getPluginManager().getPlugin("GalacticSkyBlock"));
    }

    private void say(Event event, Island island, Object player, Object... more) {
        // A Player prints its name and a UUID the offline player's name; anything else prints as
        // it stands, so a null UUID prints "null", as when an island is deleted with no leader
        // left.
        StringBuilder line = new StringBuilder("EV " + event.getEventName() + " " + island.getName() + " " + (player instanceof Player p ? p.getName()
                : player instanceof UUID u ? Bukkit.getOfflinePlayer(u).getName() : player));
        for (Object o : more) line.append(' ').append(o);
        Bukkit.getConsoleSender().sendMessage(line.toString());
        // Only cancellable events may be named in the arguments; a name matched on any other event
        // fails the cast with ClassCastException.
        if (args.contains(event.getEventName())) ((Cancellable) event).setCancelled(true);
    }

    @EventHandler
    public void on(IslandNewEvent e) { say(e, e.getIsland(), e.getPlayer(), e.getSchematic() != null); }

    @EventHandler
    public void on(IslandPreDeleteEvent e) { say(e, e.getIsland(), e.getPlayerUUID()); }

    @EventHandler
    public void on(IslandDeleteEvent e) { say(e, e.getIsland(), e.getPlayer(), e.getLocation().getBlockX()); }

    @EventHandler
    public void on(IslandEnterEvent e) { say(e, e.getIsland(), e.getUUID(), e.getLocation().getBlockX()); }

    @EventHandler
    public void on(IslandExitEvent e) { say(e, e.getIsland(), e.getUUID(), e.getLocation().getBlockX()); }

    @EventHandler
    public void on(IslandDescriptionChangeEvent e) { say(e, e.getIsland(), e.getPlayer(), e.getOldDesc() + " -> " + e.getNewDesc()); }

    @EventHandler
    public void on(IslandPostLevelEvent e) { say(e, e.getIsland(), null, e.getLevel()); }

    @EventHandler
    public void on(IslandValueSpawnerEvent e) {
        // The value is printed before either change, so with "double" the line shows 1 for a pig
        // spawner while the island counts 2.
        say(e, e.getIsland(), null, e.getCreatureSpawner().getSpawnedType(), e.getValue());
        if (args.contains("double")) e.setValue(2 * e.getValue());
        // With both arguments, double runs first, so a value of 3 becomes 6 and then -6.
        if (args.contains("negate")) e.setValue(-e.getValue());
    }

    @EventHandler
    public void on(IslandJoinEvent e) { say(e, e.getIsland(), e.getPlayerUUID(), e.isAlt()); }

    @EventHandler
    public void on(IslandLeaveEvent e) { say(e, e.getIsland(), e.getPlayerUUID()); }

    @EventHandler
    public void on(IslandPreTeleportEvent e) {
        say(e, e.getIsland(), e.getPlayer(), e.getReason());
        // Cloning leaves the event's own Location untouched; a home at height 113 ends at 123.
        if (args.contains("relocate")) e.setLocation(e.getLocation().clone().add(0, 10, 0));
    }

    @EventHandler
    public void on(EventIslandMembershipChange e) { say(e, e.getIsland(), e.getAPlayer().getName(), e.getReason()); }

    /**
     * LOWEST priority runs this before other chat listeners, so they still see the format it sets
     * and may change it.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void on(AsyncPlayerChatEvent e) {
        // substring(7) drops the seven characters of "format="; with several such arguments the
        // last one wins.
        args.stream().filter(a -> a.startsWith("format=")).forEach(a -> e.setFormat(a.substring(7)));
    }
}
