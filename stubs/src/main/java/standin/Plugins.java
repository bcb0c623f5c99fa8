// Stand-in server part: plug-in loading from every plugin.yml on the class path, and the plugin manager.
package standin;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.stream.Stream;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

final class Plugins implements PluginManager {
    private final StandinServer server;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Permission> permissions = new LinkedHashMap<>();

    Plugins(StandinServer server) {
        this.server = server;
    }

    // ---- loading ----

    /** Reads every plugin.yml found, orders them by depend/softdepend/loadbefore, constructs and inits each, then calls onLoad. */
    void load() {
        Map<String, PluginDescriptionFile> found = new LinkedHashMap<>();
        // Plug-ins named in -Dstandin.without (comma-separated) are left out, as if their jars were not there.
        List<String> without = List.of(System.getProperty("standin.without", "").split(","));
        for (String text : findDescriptors()) {
            try {
                PluginDescriptionFile d = new PluginDescriptionFile(new Yaml().load(text));
                if (without.contains(d.getName())) continue;
                if (found.putIfAbsent(d.getName(), d) != null) server.getLogger().warning("Ambiguous plugin name " + d.getName() + ", the first one found is used");
            } catch (RuntimeException e) {
                server.getLogger().log(Level.SEVERE, "Invalid plugin.yml", e);
            }
        }
        for (PluginDescriptionFile d : order(found)) {
            try {
                // Every main class is loaded through the stub's own class loader from descriptors
                // found on the class path, unlike Bukkit, which reads plugin jars from the plugins
                // folder and gives each plugin its own class loader.
                Class<?> main = Class.forName(d.getMain(), true, Plugins.class.getClassLoader());
                JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
                plugin.init(server, d, new File(server.getWorldContainer(), "plugins/" + d.getName()));
                plugins.add(plugin);
            } catch (Throwable e) {
                server.getLogger().log(Level.SEVERE, "Could not load plugin " + d.getName(), e);
            }
        }
        for (JavaPlugin plugin : plugins) {
            server.getLogger().info("[" + plugin.getName() + "] Loading " + plugin.getDescription().getFullName());
            try {
                plugin.onLoad();
            } catch (Throwable e) {
                server.getLogger().log(Level.SEVERE, "Error initializing " + plugin.getDescription().getFullName(), e);
            }
        }
    }

    /** Texts of every resource named plugin.yml in the directories and jars of the class path. */
    private List<String> findDescriptors() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty()) roots.add(Path.of(entry).toAbsolutePath());
        }
        for (ClassLoader cl = Plugins.class.getClassLoader(); cl != null; cl = cl.getParent()) {
            if (!(cl instanceof URLClassLoader ucl)) continue;
            for (URL url : ucl.getURLs()) {
                try {
                    if (url.getProtocol().equals("file")) roots.add(Path.of(url.toURI()).toAbsolutePath());
                } catch (URISyntaxException ignored) {
                    // not a local path
                }
            }
        }
        List<String> texts = new ArrayList<>();
        for (Path root : roots) {
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> walk = Files.walk(root)) {
                        for (Path p : walk.filter(p -> p.getFileName().toString().equals("plugin.yml")).sorted().toList()) {
                            texts.add(Files.readString(p, StandardCharsets.UTF_8));
                        }
                    }
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (var e : Collections.list(jar.entries())) {
                            if (e.getName().equals("plugin.yml") || e.getName().endsWith("/plugin.yml")) {
                                texts.add(new String(jar.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                            }
                        }
                    }
                }
            } catch (IOException e) {
                server.getLogger().log(Level.WARNING, "Cannot read " + root, e);
            }
        }
        return texts;
    }

    /** Dependencies first; a plugin whose hard dependency is missing is left out. Ties by name. */
    private List<PluginDescriptionFile> order(Map<String, PluginDescriptionFile> found) {
        Map<String, Set<String>> before = new LinkedHashMap<>();
        List<String> names = new ArrayList<>(found.keySet());
        names.sort(Comparator.naturalOrder());
        for (String name : names) before.put(name, new LinkedHashSet<>());
        for (String name : names) {
            PluginDescriptionFile d = found.get(name);
            for (String dep : d.getDepend()) before.get(name).add(dep);
            for (String dep : d.getSoftDepend()) if (found.containsKey(dep)) before.get(name).add(dep);
            for (String later : d.getLoadBefore()) if (found.containsKey(later)) before.get(later).add(name);
        }
        List<PluginDescriptionFile> out = new ArrayList<>();
        Set<String> done = new LinkedHashSet<>();
        Set<String> failed = new LinkedHashSet<>();
        while (done.size() + failed.size() < names.size()) {
            boolean progress = false;
            for (String name : names) {
                if (done.contains(name) || failed.contains(name)) continue;
                Set<String> deps = before.get(name);
                String missing = deps.stream().filter(dep -> !found.containsKey(dep) || failed.contains(dep)).findFirst().orElse(null);
                if (missing != null) {
                    server.getLogger().severe("Could not load plugin " + name + ": unknown dependency " + missing);
                    failed.add(name);
                    progress = true;
                } else if (done.containsAll(deps)) {
                    done.add(name);
                    out.add(found.get(name));
                    progress = true;
                    break;
                }
            }
            if (!progress) {
                String name = names.stream().filter(n -> !done.contains(n) && !failed.contains(n)).findFirst().orElseThrow();
                // One plugin of a cycle is loaded anyway, unlike Bukkit, which refuses to load the
                // plugins left in a circular dependency and logs an error for each.
                server.getLogger().warning("Circular dependency around " + name + ", loading it anyway");
                done.add(name);
                out.add(found.get(name));
            }
        }
        return out;
    }

    void enableAll() {
        for (JavaPlugin plugin : plugins) enable(plugin);
    }

    private void enable(JavaPlugin plugin) {
        server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
        for (Permission perm : plugin.getDescription().getPermissions()) {
            // An already registered permission is skipped silently, whereas Bukkit logs a warning
            // that the plugin tried to register a permission that is already registered.
            if (getPermission(perm.getName()) == null) addPermission(perm);
        }
        plugin.getDescription().getCommands().forEach((name, def) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            if (def.get("aliases") instanceof List<?> list) command.setAliases(list.stream().map(String::valueOf).toList());
            else if (def.get("aliases") != null) command.setAliases(List.of(String.valueOf(def.get("aliases"))));
            if (def.get("description") != null) command.setDescription(String.valueOf(def.get("description")));
            if (def.get("usage") != null) command.setUsage(String.valueOf(def.get("usage")));
            if (def.get("permission") != null) command.setPermission(String.valueOf(def.get("permission")));
            if (def.get("permission-message") != null) command.setPermissionMessage(String.valueOf(def.get("permission-message")));
            server.getCommandMap().register(plugin.getName(), command);
        });
        try {
            plugin.setEnabled(true);
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName(), e);
            // The failed plugin is disabled here and gets no PluginEnableEvent, whereas Bukkit
            // only logs the error, leaves the plugin enabled and still fires PluginEnableEvent.
            disablePlugin(plugin);
            return;
        }
        if (plugin.isEnabled()) callEvent(new PluginEnableEvent(plugin));
    }

    /** Disables every plugin, the last loaded first. */
    void disableAll() {
        for (int i = plugins.size() - 1; i >= 0; i--) disablePlugin(plugins.get(i));
    }

    // ---- PluginManager ----

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) return;
        server.getLogger().info("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable e) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName(), e);
        }
        server.getScheduler().cancelTasks(plugin);
        server.getServicesManager().unregisterAll(plugin);
        HandlerList.unregisterAll(plugin);
        // This stub fires PluginDisableEvent after onDisable and after the plugin's tasks,
        // services and listeners are removed, whereas Bukkit fires it before calling onDisable.
        callEvent(new PluginDisableEvent(plugin));
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Bukkit throws IllegalPluginAccessException here rather than IllegalStateException.
        if (!plugin.isEnabled()) throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(List.of(listener.getClass().getMethods()));
        methods.addAll(List.of(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler eh = method.getAnnotation(EventHandler.class);
            if (eh == null || method.isBridge() || method.isSynthetic()) continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                server.getLogger().severe(plugin.getName() + " attempted to register an invalid EventHandler method signature \"" + method + "\"");
                continue;
            }
            HandlerList list = handlerList(method.getParameterTypes()[0]);
            if (list == null) {
                // An event class with no getHandlerList is only logged and skipped, whereas Bukkit
                // throws IllegalPluginAccessException.
                server.getLogger().severe(plugin.getName() + ": no static getHandlerList() for " + method.getParameterTypes()[0].getName());
                continue;
            }
            method.setAccessible(true);
            list.register(new HandlerList.Handler(plugin, listener, method, eh.priority(), eh.ignoreCancelled()));
        }
    }

    private static HandlerList handlerList(Class<?> type) {
        for (Class<?> c = type; c != null && Event.class.isAssignableFrom(c); c = c.getSuperclass()) {
            try {
                Method m = c.getDeclaredMethod("getHandlerList");
                m.setAccessible(true);
                return (HandlerList) m.invoke(null);
            } catch (NoSuchMethodException e) {
                // look in the superclass
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public void callEvent(Event event) {
        // No thread check is made, whereas Bukkit throws IllegalStateException when an
        // asynchronous event is fired from the main thread or a synchronous one from another
        // thread.
        for (HandlerList.Handler handler : event.getHandlers().getRegisteredListeners()) {
            if (!handler.plugin().isEnabled()) continue;
            try {
                handler.call(event);
            } catch (EventException e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + handler.plugin().getDescription().getFullName(), e.getCause());
            } catch (Throwable e) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + handler.plugin().getDescription().getFullName(), e);
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        // The match ignores case, whereas Bukkit looks the name up exactly, with spaces read as
        // underscores.
        return plugins.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    @Override
    public synchronized Permission getPermission(String name) {
        return permissions.get(name.toLowerCase());
    }

    @Override
    public synchronized void addPermission(Permission perm) {
        String name = perm.getName().toLowerCase();
        if (permissions.containsKey(name)) throw new IllegalArgumentException("The permission " + name + " is already defined!");
        permissions.put(name, perm);
    }

    /** Whether a sender with these explicit grants and op status holds the node (children of granted nodes count). */
    synchronized boolean hasPermission(Map<String, Boolean> explicit, boolean op, String node) {
        node = node.toLowerCase();
        Map<String, Boolean> set = new HashMap<>();
        explicit.forEach((k, v) -> grant(set, k.toLowerCase(), v, new HashSet<>()));
        explicit.forEach((k, v) -> set.put(k.toLowerCase(), v));
        if (set.containsKey(node)) return set.get(node);
        Map<String, Boolean> defaults = new HashMap<>();
        for (Permission p : permissions.values()) {
            if (p.getDefault().getValue(op)) grant(defaults, p.getName().toLowerCase(), true, new HashSet<>());
        }
        if (defaults.containsKey(node)) return defaults.get(node);
        Permission perm = permissions.get(node);
        return (perm == null ? Permission.DEFAULT_PERMISSION : perm.getDefault()).getValue(op);
    }

    private void grant(Map<String, Boolean> into, String node, boolean value, Set<String> seen) {
        if (!seen.add(node)) return;
        into.put(node, value);
        Permission perm = permissions.get(node);
        if (perm == null) return;
        perm.getChildren().forEach((child, childValue) -> grant(into, child.toLowerCase(), childValue == value, seen));
    }
}
