// Stand-in server part: a player (offline UUID from the name), with permissions, inventories, messages and teleports.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

final class SPlayer extends SEntity implements Player {
    private final StandinServer server;
    private final String name;
    private String displayName;
    private boolean op, online, flying, allowFlight;
    final Map<String, Boolean> perms = new LinkedHashMap<>();
    private final SInventory.Player inventory = new SInventory.Player(this);
    private final View crafting = new View(new SInventory(this, 5, "container.crafting", InventoryType.CRAFTING));
    private View view = crafting;
    private ItemStack cursor;
    private GameMode gameMode = GameMode.SURVIVAL;
    private int food = 20, level, totalExp;
    private float saturation = 5, exp;
    private final Map<Statistic, Integer> stats = new EnumMap<>(Statistic.class);
    private long firstPlayed, lastPlayed;

    SPlayer(StandinServer server, String name, Location spawn) {
        super((SWorld) spawn.getWorld(), spawn, EntityType.PLAYER, offlineUuid(name));
        this.server = server;
        this.name = name;
        this.displayName = name;
    }

    static UUID offlineUuid(String name) {
        // This is the offline-mode UUID, and an online-mode server uses the account's UUID
        // instead.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** One line of players.txt: uuid, name, first and last played, op, granted nodes ("-node" when revoked). */
    String save() {
        return getUniqueId() + "\t" + name + "\t" + firstPlayed + "\t" + lastPlayed + "\t" + op + "\t" + String.join(",", perms.keySet().stream().map(n -> perms.get(n) ? n : "-" + n).toList());
    }

    static SPlayer load(StandinServer server, String line, Location spawn) {
        String[] f = line.split("\t", -1);
        SPlayer p = new SPlayer(server, f[1], spawn);
        p.firstPlayed = Long.parseLong(f[2]);
        p.lastPlayed = Long.parseLong(f[3]);
        p.op = Boolean.parseBoolean(f[4]);
        for (String node : f[5].split(",")) {
            if (!node.isEmpty()) p.perm(node);
        }
        return p;
    }

    /** Grants a node, or revokes it when written "-node". */
    void perm(String node) {
        perms.put(node.replaceFirst("^-", ""), !node.startsWith("-"));
    }

    void join() {
        online = true;
        dead = false;
        if (firstPlayed == 0) firstPlayed = System.currentTimeMillis();
        lastPlayed = System.currentTimeMillis();
        PlayerJoinEvent event = new PlayerJoinEvent(this, "§e" + name + " joined the game");
        // The join message left in the event is never sent to anyone here, while a real server
        // broadcasts it to online players.
        server.getPluginManager().callEvent(event);
        server.getLogger().info(name + " joined at " + world.getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
    }

    void quit() {
        closeInventory();
        // The event's quit message is likewise dropped here rather than broadcast.
        server.getPluginManager().callEvent(new PlayerQuitEvent(this, "§e" + name + " left the game"));
        online = false;
        lastPlayed = System.currentTimeMillis();
        server.left(this);
        server.getLogger().info(name + " left the game");
    }

    /** A teleport that goes through PlayerTeleportEvent; prints "at <world> <x> <y> <z>" when done. */
    @Override
    public boolean teleport(Location to, TeleportCause cause) {
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), to.clone(), cause);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return false;
        leaveVehicle();
        World from = world;
        moveTo(event.getTo());
        server.tell(name, "at " + world.getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
        if (from != world) server.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from));
        return true;
    }

    /**
     * At 0 health: PlayerDeathEvent (the inventory drops unless kept; the death message goes to everyone), then a
     * respawn at the main world's spawn (PlayerRespawnEvent).
     */
    @Override
    void die() {
        dead = true;
        stats.merge(Statistic.DEATHS, 1, Integer::sum);
        if (killer != null) ((SPlayer) killer).stats.merge(Statistic.PLAYER_KILLS, 1, Integer::sum);
        // Only the 36 main slots drop here. A real server's death drops also include the armour,
        // and it drops experience too.
        List<ItemStack> drops = new java.util.ArrayList<>(java.util.Arrays.stream(inventory.getContents()).filter(i -> i != null).toList());
        PlayerDeathEvent death = new PlayerDeathEvent(this, drops, 0, name + " died");
        server.getPluginManager().callEvent(death);
        if (!death.getKeepInventory()) {
            inventory.clear();
            for (ItemStack item : death.getDrops()) world.dropItemNaturally(location, item);
        }
        if (death.getDeathMessage() != null) server.broadcastMessage(death.getDeathMessage());
        health = getMaxHealth();
        dead = false;
        killer = null;
        // The player respawns at once here, always at the main world's spawn and never at a bed. A
        // real player stays dead until the client asks to respawn.
        PlayerRespawnEvent respawn = new PlayerRespawnEvent(this, server.getWorld(StandinServer.MAIN_WORLD).getSpawnLocation(), false);
        server.getPluginManager().callEvent(respawn);
        moveTo(respawn.getRespawnLocation());
        server.tell(name, "at " + world.getName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ());
    }

    @Override
    public void remove() {
        // players leave by quitting
    }

    // ---- CommandSender / permissions ----

    @Override
    public void sendMessage(String message) {
        if (online) server.tell(name, message);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean hasPermission(String node) {
        return server.plugins().hasPermission(perms, op, node);
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        op = value;
    }

    // ---- OfflinePlayer ----

    @Override
    public boolean isOnline() {
        return online;
    }

    @Override
    public Player getPlayer() {
        return online ? this : null;
    }

    @Override
    public long getLastPlayed() {
        return lastPlayed;
    }

    // ---- HumanEntity ----

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public InventoryView getOpenInventory() {
        return view;
    }

    /** Closes what is open, opens the inventory and prints it: "opens "<title>" (<size>)" and one line per filled slot. */
    @Override
    public InventoryView openInventory(Inventory top) {
        closeInventory();
        // No InventoryOpenEvent fires here, so listeners can neither see nor cancel the opening,
        // while a real server fires one first.
        view = new View(top);
        top.getViewers().add(this);
        server.tell(name, "opens \"" + StandinServer.strip(top.getTitle()) + "\" (" + top.getSize() + ")");
        for (int slot = 0; slot < top.getSize(); slot++) {
            ItemStack item = top.getItem(slot);
            if (item != null) server.tell(name, "  " + slot + ": " + describe(item));
        }
        return view;
    }

    /** MATERIAL xAmount, then "name" and the lore lines when the item has them, joined by " | ". */
    static String describe(ItemStack item) {
        StringBuilder sb = new StringBuilder(item.getType() + " x" + item.getAmount());
        if (item.hasItemMeta()) {
            var meta = item.getItemMeta();
            if (meta.hasDisplayName()) sb.append(" \"").append(StandinServer.strip(meta.getDisplayName())).append('"');
            if (meta.hasLore()) for (String line : meta.getLore()) sb.append(" | ").append(StandinServer.strip(line));
        }
        return sb.toString();
    }

    @Override
    public void closeInventory() {
        if (view == crafting) return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(view));
        view.getTopInventory().getViewers().remove(this);
        view = crafting;
    }

    @Override
    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    @Override
    public void setItemInHand(ItemStack item) {
        inventory.setItemInHand(item);
    }

    @Override
    public ItemStack getItemOnCursor() {
        return cursor == null ? new ItemStack(Material.AIR) : cursor;
    }

    @Override
    public void setItemOnCursor(ItemStack item) {
        cursor = item == null || item.getType() == Material.AIR ? null : item;
    }

    @Override
    public GameMode getGameMode() {
        return gameMode;
    }

    // ---- Player ----

    @Override
    public String getDisplayName() {
        return displayName;
    }

    /** PlayerCommandPreprocessEvent, then the command; an unknown one is reported to the player. */
    @Override
    public boolean performCommand(String command) {
        // A real server's performCommand dispatches straight away without
        // PlayerCommandPreprocessEvent, which only typed commands fire. Here every call fires it,
        // and a cancelled command still returns true.
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, "/" + command);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return true;
        return server.dispatchCommand(this, event.getMessage().substring(1));
    }

    /** A line starting with "/" is a command; other text is chat (AsyncPlayerChatEvent, then the event's format to each recipient). */
    @Override
    public void chat(String message) {
        if (message.startsWith("/")) {
            performCommand(message.substring(1));
            return;
        }
        // The event is marked asynchronous yet fires on the calling thread. A real server's chat()
        // fires it synchronously and marks it as synchronous.
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, this, message, new LinkedHashSet<>(server.getOnlinePlayers()));
        if (server.chatFormat != null) event.setFormat(server.chatFormat);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        String text = String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage());
        server.getLogger().info("chat: " + StandinServer.strip(text));
        for (Player p : List.copyOf(event.getRecipients())) p.sendMessage(text);
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = value;
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        if (!flight) flying = false;
        allowFlight = flight;
    }

    @Override
    public int getFoodLevel() {
        return food;
    }

    @Override
    public void setFoodLevel(int value) {
        food = value;
    }

    @Override
    public void setSaturation(float value) {
        saturation = value;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public float getExp() {
        return exp;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public void setTotalExperience(int exp) {
        totalExp = exp;
    }

    @Override
    public int getExpToLevel() {
        return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
    }

    @Override
    public int getStatistic(Statistic statistic) {
        return stats.getOrDefault(statistic, 0);
    }

    @Override
    public void updateInventory() {
        // nothing to send
    }

    /** Tells the player "effect <EFFECT> at <x> <y> <z>", as the client would draw it. */
    @Override
    public void playEffect(Location location, Effect effect, int data) {
        server.tell(name, "effect " + effect + " at " + location.getX() + " " + location.getY() + " " + location.getZ());
    }

    @Override
    public boolean canSee(Player player) {
        // Always true here, while a real server answers false for a player hidden with hidePlayer.
        return true;
    }

    @Override
    public String toString() {
        return "Player{" + name + "}";
    }

    /** What the player has open: a top inventory over their own. */
    final class View extends InventoryView {
        private final Inventory top;

        View(Inventory top) {
            this.top = top;
        }

        @Override
        public Inventory getTopInventory() {
            return top;
        }

        @Override
        public Inventory getBottomInventory() {
            return inventory;
        }

        @Override
        public HumanEntity getPlayer() {
            return SPlayer.this;
        }
    }
}
