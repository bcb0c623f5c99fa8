// Stand-in server: the in-memory Minecraft server behind org.bukkit.Bukkit (worlds, players, plugins, scheduler, commands).
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public final class StandinServer implements Server {
    static {
        if (System.getProperty("java.util.logging.SimpleFormatter.format") == null) {
            System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%6$s%n");
        }
    }

    public static final String MAIN_WORLD = "world";

    private final File folder;
    private final Consumer<String> out;
    private final Logger logger = Logger.getLogger("Server");
    private final Plugins plugins = new Plugins(this);
    private final Scheduler scheduler = new Scheduler(this);
    private final Services services = new Services();
    private final Commands commands = new Commands(this);
    private final ConsoleSender console = new ConsoleSender();
    private final Map<String, SWorld> worlds = new LinkedHashMap<>();
    private final Map<UUID, SPlayer> known = new LinkedHashMap<>();
    private final List<SPlayer> online = new ArrayList<>();
    private final Map<String, String> gameRules = new LinkedHashMap<>();
    private Map<String, Object> bukkitYml = Map.of();
    /** The chat format a chat plug-in puts on every chat line (set by the chatformat command); null: the event's own. */
    String chatFormat;

    /** A server in this folder; what players and the console are told goes to out, one line each. */
    public StandinServer(File folder, Consumer<String> out) {
        this.folder = folder;
        this.out = out;
    }

    /** Loads every plugin.yml plugin, makes the main world and enables the plugins. */
    public void start() {
        folder.mkdirs();
        Bukkit.setServer(this);
        File yml = new File(folder, "bukkit.yml");
        try {
            if (yml.isFile()) bukkitYml = Objects.requireNonNullElse(new Yaml().load(Files.readString(yml.toPath(), StandardCharsets.UTF_8)), Map.of());
        } catch (IOException e) {
            logger.log(Level.WARNING, "Cannot read " + yml, e);
        }
        commands.register("minecraft", new Command("gamerule") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                // Any rule name and value is stored unchecked, and a lone rule name gets the usage
                // text, while the game's own command checks rules and values and reports a rule's
                // current value when given only its name.
                if (args.length < 2) {
                    sender.sendMessage("Usage: /gamerule <rule name> [value]");
                    return true;
                }
                gameRules.put(args[0], args[1]);
                sender.sendMessage("Game rule " + args[0] + " has been updated to " + args[1]);
                return true;
            }
        });
        commands.register("standin", new Command("spawn") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                Player target = args.length > 0 ? getPlayer(args[0]) : sender instanceof Player p ? p : null;
                if (target == null) {
                    sender.sendMessage("§cPlayer not found.");
                    return true;
                }
                target.teleport(getWorld(MAIN_WORLD).getSpawnLocation());
                return true;
            }
        });
        commands.register("standin", new Command("chatformat") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                chatFormat = String.join(" ", args);
                return true;
            }
        });
        commands.register("minecraft", new Command("tp") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                // Only the two-player form works here, while the game's tp also takes coordinates
                // and a single target.
                Player from = args.length == 2 ? getPlayer(args[0]) : null, to = args.length == 2 ? getPlayer(args[1]) : null;
                if (from == null || to == null) {
                    sender.sendMessage("§cPlayer not found.");
                    return true;
                }
                from.teleport(to.getLocation());
                return true;
            }
        });
        plugins.load();
        createWorld(new WorldCreator(MAIN_WORLD));
        try {
            if (playersFile().isFile()) {
                for (String line : Files.readAllLines(playersFile().toPath(), StandardCharsets.UTF_8)) {
                    SPlayer p = SPlayer.load(this, line, getWorld(MAIN_WORLD).getSpawnLocation());
                    known.put(p.getUniqueId(), p);
                }
            }
        } catch (IOException | RuntimeException e) {
            logger.log(Level.WARNING, "Cannot read " + playersFile(), e);
        }
        plugins.enableAll();
    }

    /** The players the server has seen, kept over restarts (name, first/last played, op, granted nodes). */
    private File playersFile() {
        return new File(folder, "players.txt");
    }

    /** Disables the plugins (last first) and forgets their listeners. */
    public void stop() {
        for (SPlayer p : new ArrayList<>(online)) p.quit();
        plugins.disableAll();
        HandlerList.unregisterAll();
        try {
            Files.write(playersFile().toPath(), known.values().stream().map(SPlayer::save).toList(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            logger.log(Level.WARNING, "Cannot write " + playersFile(), e);
        }
    }

    void tell(String who, String text) {
        for (String line : text.split("\n")) out.accept("[" + who + "] " + strip(line));
    }

    static String strip(String s) {
        return s == null ? null : s.replaceAll("§.?", "");
    }

    @Override
    public File getWorldContainer() {
        return folder;
    }

    void tick() {
        scheduler.tick();
    }

    /** The online player of that name, joining them (at the main world's spawn the first time) if needed. */
    SPlayer join(String name) {
        SPlayer p = getPlayerExact(name);
        if (p != null) return p;
        p = known.values().stream().filter(k -> k.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
        if (p == null) {
            p = new SPlayer(this, name, ((SWorld) getWorld(MAIN_WORLD)).getSpawnLocation());
            known.put(p.getUniqueId(), p);
        }
        online.add(p);
        p.join();
        return p;
    }

    void left(SPlayer p) {
        online.remove(p);
    }

    Plugins plugins() {
        return plugins;
    }

    // ---- Server ----

    @Override
    public Plugins getPluginManager() {
        return plugins;
    }

    @Override
    public Scheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Services getServicesManager() {
        return services;
    }

    @Override
    public CommandMap getCommandMap() {
        return commands;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (commands.dispatch(sender, commandLine)) return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    @Override
    public World getWorld(String name) {
        return worlds.values().stream().filter(w -> w.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /** A loaded world is returned as it is; a new one gets the creator's generator, else the one bukkit.yml names. */
    @Override
    public World createWorld(WorldCreator creator) {
        World existing = getWorld(creator.name());
        if (existing != null) return existing;
        ChunkGenerator generator = creator.generator();
        if (generator == null && bukkitYml.get("worlds") instanceof Map<?, ?> ws && ws.get(creator.name()) instanceof Map<?, ?> w
                && w.get("generator") != null) {
            String[] spec = String.valueOf(w.get("generator")).split(":", 2);
            Plugin plugin = plugins.getPlugin(spec[0]);
            if (plugin == null || !plugin.isEnabled()) {
                logger.severe("Could not set generator for world '" + creator.name() + "': Plugin '" + spec[0] + "' is not enabled");
            } else {
                generator = plugin.getDefaultWorldGenerator(creator.name(), spec.length > 1 ? spec[1] : "");
            }
        }
        // No WorldInitEvent or WorldLoadEvent is fired for the new world, unlike Bukkit.
        logger.info("Preparing level \"" + creator.name() + "\"");
        SWorld world = new SWorld(this, creator.name(), creator.environment(), creator.type(), generator);
        worlds.put(world.getName(), world);
        return world;
    }

    @Override
    public SPlayer getPlayer(String name) {
        SPlayer exact = getPlayerExact(name);
        if (exact != null) return exact;
        String lower = name.toLowerCase();
        return online.stream().filter(p -> p.getName().toLowerCase().startsWith(lower))
                .min(Comparator.comparingInt(p -> p.getName().length())).orElse(null);
    }

    @Override
    public SPlayer getPlayer(UUID id) {
        return online.stream().filter(p -> p.getUniqueId().equals(id)).findFirst().orElse(null);
    }

    @Override
    public SPlayer getPlayerExact(String name) {
        return online.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(online);
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        SPlayer p = known.get(id);
        return p != null ? p : new OfflineRef(this, null, id);
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        // Any size is accepted and the type is always a chest, while Bukkit rejects a size that is
        // not a multiple of 9 with IllegalArgumentException.
        return new SInventory(owner, size, title, InventoryType.CHEST);
    }

    @Override
    public int broadcastMessage(String message) {
        // Every online player gets the message, while Bukkit sends it only to holders of the
        // bukkit.broadcast.user permission.
        for (SPlayer p : List.copyOf(online)) p.sendMessage(message);
        console.sendMessage(message);
        return online.size() + 1;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    /** The console: op, holds every node whose default allows ops. */
    final class ConsoleSender implements ConsoleCommandSender {
        @Override
        public void sendMessage(String message) {
            tell("console", message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return plugins.hasPermission(Map.of(), true, name);
        }

        @Override
        public boolean isOp() {
            return true;
        }

        @Override
        public void setOp(boolean value) {
            throw new UnsupportedOperationException("Cannot change operator status of server console");
        }
    }
}
