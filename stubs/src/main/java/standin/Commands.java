// Stand-in server part: the command map; labels are kept in lower case, "prefix:label" always points at its command,
// and an unregistered command is unknown.
package standin;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.command.CommandSender;

final class Commands implements CommandMap {
    private final StandinServer server;
    private final Map<String, Command> known = new LinkedHashMap<>();

    Commands(StandinServer server) {
        this.server = server;
    }

    @Override
    public synchronized boolean register(String fallbackPrefix, Command command) {
        String prefix = fallbackPrefix.toLowerCase().trim();
        String name = command.getName().toLowerCase().trim();
        command.register(this);
        known.put(prefix + ":" + name, command);
        boolean free = known.putIfAbsent(name, command) == null;
        for (String alias : command.getAliases()) {
            alias = alias.toLowerCase().trim();
            known.putIfAbsent(prefix + ":" + alias, command);
            known.putIfAbsent(alias, command);
        }
        // Bukkit would also relabel a command whose name is taken as prefix:name; here its label
        // stays.
        return free;
    }

    @Override
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] parts = commandLine.split(" ");
        if (parts.length == 0) return false;
        Command command = getCommand(parts[0]);
        if (command == null) return false;
        try {
            command.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
        } catch (Throwable e) {
            // Bukkit's SimpleCommandMap would throw a CommandException here instead.
            server.getLogger().log(Level.SEVERE, "Unhandled exception executing '" + commandLine + "' in " + command.getName(), e);
            sender.sendMessage("§cAn internal error occurred while attempting to perform this command");
        }
        return true;
    }

    @Override
    public synchronized Command getCommand(String name) {
        Command command = known.get(name.toLowerCase());
        // Bukkit's SimpleCommandMap returns unregistered commands too.
        return command != null && command.isRegistered() ? command : null;
    }
}
