// Stand-in for the PlaceholderAPI plug-in: the console command "papi" resolving %id_params% and %rel_id_params% texts.
package me.clip.placeholderapi.standin;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;
import me.clip.placeholderapi.expansion.Relational;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {

    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_]+)_([^%]+)%");
    private static final Pattern RELATIONAL = Pattern.compile("%rel_([^%_]+)_([^%]+)%");

    // papi parse <player> <text> | papi parserel <player1> <player2> <text>
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        boolean rel = args.length >= 4 && args[0].equalsIgnoreCase("parserel");
        if (!rel && !(args.length >= 3 && args[0].equalsIgnoreCase("parse"))) return false;
        int textStart = rel ? 3 : 2;
        Player one = Bukkit.getPlayerExact(args[1]);
        Player two = rel ? Bukkit.getPlayerExact(args[2]) : null;
        if (one == null || (rel && two == null)) {
            sender.sendMessage("Player not online: " + (one == null ? args[1] : args[2]));
            return true;
        }
        String text = String.join(" ", Arrays.copyOfRange(args, textStart, args.length));
        sender.sendMessage(rel ? resolve(RELATIONAL, text, one, two) : resolve(PLACEHOLDER, text, one, null));
        return true;
    }

    // Unknown identifiers and null answers leave the placeholder as it is.
    private static String resolve(Pattern pattern, String text, Player one, Player two) {
        Matcher matcher = pattern.matcher(text);
        StringBuilder out = new StringBuilder();
        while (matcher.find()) {
            PlaceholderExpansion expansion = PlaceholderExpansion.REGISTERED.get(matcher.group(1).toLowerCase(Locale.ROOT));
            String value = null;
            if (two != null && expansion instanceof Relational) {
                value = ((Relational) expansion).onPlaceholderRequest(one, two, matcher.group(2));
            } else if (two == null && expansion != null) {
                value = expansion.onPlaceholderRequest(one, matcher.group(2));
            }
            matcher.appendReplacement(out, Matcher.quoteReplacement(value != null ? value : matcher.group()));
        }
        matcher.appendTail(out);
        return out.toString();
    }
}
