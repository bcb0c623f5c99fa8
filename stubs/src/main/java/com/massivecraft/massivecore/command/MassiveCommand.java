// Replaces MassiveCore's MassiveCommand: a command tree with setup from fields, help, requirements, parameters and Bukkit registration.
package com.massivecraft.massivecore.command;

import com.massivecraft.massivecore.Active;
import com.massivecraft.massivecore.MassiveException;
import com.massivecraft.massivecore.MassivePlugin;
import com.massivecraft.massivecore.command.requirement.Requirement;
import com.massivecraft.massivecore.command.requirement.RequirementHasPerm;
import com.massivecraft.massivecore.command.type.Type;
import com.massivecraft.massivecore.mixin.MixinMessage;
import com.massivecraft.massivecore.mson.Mson;
import com.massivecraft.massivecore.util.Txt;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

@SuppressWarnings("unchecked")
public class MassiveCommand implements Active {
    protected List<String> aliases = new ArrayList<>();
    protected final List<MassiveCommand> children = new ArrayList<>();
    protected final List<Parameter<?>> parameters = new ArrayList<>();
    protected final List<Requirement> requirements = new ArrayList<>();
    protected MassiveCommand parent;
    protected String desc = "";
    protected Visibility visibility = Visibility.VISIBLE;
    protected boolean setupEnabled;
    protected Class<? extends Enum<?>> setupPermClass;
    private boolean setupDone;
    private MassivePlugin activePlugin;
    private Command registered;

    // Per execution
    public CommandSender sender;
    public Player me;
    public boolean senderIsConsole;
    public List<String> args = new ArrayList<>();
    protected int nextArg;

    // -------------------------------------------- //
    // FLUENT SETTERS
    // -------------------------------------------- //

    public <T extends MassiveCommand> T setAliases(String... aliases) {
        this.aliases = new ArrayList<>(Arrays.asList(aliases));
        return (T) this;
    }

    public <T extends MassiveCommand> T addAliases(String... aliases) {
        this.aliases.addAll(Arrays.asList(aliases));
        return (T) this;
    }

    public List<String> getAliases() {
        return aliases;
    }

    public <T extends MassiveCommand> T setDesc(String desc) {
        this.desc = desc;
        return (T) this;
    }

    public String getDesc() {
        return desc;
    }

    public <T extends MassiveCommand> T setVisibility(Visibility visibility) {
        this.visibility = visibility;
        return (T) this;
    }

    public <T extends MassiveCommand> T setSetupEnabled(boolean setupEnabled) {
        this.setupEnabled = setupEnabled;
        return (T) this;
    }

    public <T extends MassiveCommand> T setSetupPermClass(Class<? extends Enum<?>> setupPermClass) {
        this.setupPermClass = setupPermClass;
        return (T) this;
    }

    public <T extends MassiveCommand> T addRequirements(Requirement... requirements) {
        this.requirements.addAll(Arrays.asList(requirements));
        return (T) this;
    }

    /** Adding the first child also adds the help child in front. */
    public <T extends MassiveCommand> T addChild(MassiveCommand child) {
        if (children.isEmpty() && !(this instanceof MassiveCommandHelp)) {
            MassiveCommandHelp help = new MassiveCommandHelp();
            help.parent = this;
            children.add(help);
        }
        if (!children.contains(child)) children.add(child);
        child.parent = this;
        return (T) this;
    }

    public List<MassiveCommand> getChildren() {
        return children;
    }

    // -------------------------------------------- //
    // PARAMETERS
    // -------------------------------------------- //

    public <T> Parameter<T> addParameter(Parameter<T> parameter) {
        parameters.add(parameter);
        return parameter;
    }

    public <T> Parameter<T> addParameter(Type<T> type, String name) {
        return addParameter(new Parameter<>(null, type, name, null));
    }

    public <T> Parameter<T> addParameter(Type<T> type, String name, String defaultDesc) {
        return addParameter(new Parameter<>(null, type, name, defaultDesc));
    }

    public <T> Parameter<T> addParameter(Type<T> type, String name, boolean concatFromHere) {
        return addParameter(new Parameter<>(null, type, name, null).setConcatFromHere(concatFromHere));
    }

    public <T> Parameter<T> addParameter(Type<T> type, String name, String defaultDesc, boolean concatFromHere) {
        return addParameter(new Parameter<>(null, type, name, defaultDesc).setConcatFromHere(concatFromHere));
    }

    // -------------------------------------------- //
    // SETUP (run when a root command is activated)
    // -------------------------------------------- //

    public void setup() {
        setup(this);
    }

    private void setup(MassiveCommand root) {
        if (setupEnabled && !setupDone) {
            setupDone = true;
            for (Field field : getClass().getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || !Modifier.isPublic(mod) || !MassiveCommand.class.isAssignableFrom(field.getType())) continue;
                try {
                    MassiveCommand child = (MassiveCommand) field.get(this);
                    if (child != null) addChild(child);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (setupPermClass != null) {
                String className = getClass().getSimpleName(), rootName = root.getClass().getSimpleName();
                if (className.startsWith(rootName)) {
                    RequirementHasPerm req = RequirementHasPerm.get(findPerm(setupPermClass, className.substring(rootName.length())));
                    if (requirements.stream().noneMatch(r -> r instanceof RequirementHasPerm p && p.getPermissionId().equals(req.getPermissionId()))) requirements.add(0, req);
                }
            }
        }
        for (MassiveCommand child : children) {
            if (child instanceof MassiveCommandHelp) continue;
            child.parent = this;
            String childName = child.getClass().getSimpleName(), name = getClass().getSimpleName();
            if (child.setupEnabled && childName.startsWith(name) && childName.length() > name.length()) {
                String alias = Txt.lowerCaseFirst(childName.substring(name.length()));
                if (!child.aliases.contains(alias)) child.aliases.add(0, alias);
            }
            child.setup(root);
        }
    }

    /** "BankBalance" → BANK_BALANCE ("" → BASECOMMAND), matched exactly, then ignoring "_". */
    private static Enum<?> findPerm(Class<? extends Enum<?>> permClass, String remainder) {
        String wanted = remainder.isEmpty() ? "BASECOMMAND" : remainder.replaceAll("(?<=.)(?=\\p{Upper})", "_").toUpperCase();
        Enum<?>[] constants = permClass.getEnumConstants();
        for (Enum<?> constant : constants) if (constant.name().equals(wanted)) return constant;
        for (Enum<?> constant : constants) if (constant.name().replace("_", "").equals(wanted.replace("_", ""))) return constant;
        throw new IllegalStateException("No permission " + wanted + " in " + permClass.getName());
    }

    // -------------------------------------------- //
    // ACTIVE: a root command registers itself with the server's command map
    // -------------------------------------------- //

    @Override
    public boolean isActive() {
        return activePlugin != null;
    }

    @Override
    public MassivePlugin getActivePlugin() {
        return activePlugin;
    }

    @Override
    public void setActive(MassivePlugin plugin) {
        boolean register = plugin != null && activePlugin == null;
        this.activePlugin = plugin;
        // Deactivated with its plug-in: the server no longer knows the command.
        if (plugin == null && registered != null) registered.unregister(Bukkit.getServer().getCommandMap());
        if (!register) return;
        setup();
        List<String> names = new ArrayList<>(getAliases());
        // With no tabComplete override, Bukkit's default Command suggests online player names,
        // whereas MassiveCore completes arguments from each parameter's Type.
        Command command = registered = new Command(names.get(0)) {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                MassiveCommand.this.execute(sender, new ArrayList<>(Arrays.asList(args)));
                return true;
            }
        };
        command.setDescription(desc);
        command.setAliases(names.subList(1, names.size()));
        Bukkit.getServer().getCommandMap().register(plugin.getName().toLowerCase(), command);
    }

    // -------------------------------------------- //
    // EXECUTION
    // -------------------------------------------- //

    public void execute(CommandSender sender, List<String> args) {
        this.sender = sender;
        this.me = sender instanceof Player player ? player : null;
        this.senderIsConsole = sender instanceof ConsoleCommandSender;
        this.args = new ArrayList<>(args);
        this.nextArg = 0;
        senderFields(true);
        try {
            if (!requirementsAreMet(sender, true)) return;
            if (!children.isEmpty() && !this.args.isEmpty()) {
                dispatch(this.args.get(0));
                return;
            }
            concatArgs();
            if (this.args.size() < (int) parameters.stream().filter(Parameter::isRequired).count()) {
                msg("<b>Not enough command arguments.");
                message(getTemplate());
                return;
            }
            if (this.args.size() > parameters.size()) {
                msg("<b>Too many command arguments.");
                message(getTemplate());
                return;
            }
            perform();
        } catch (MassiveException e) {
            MixinMessage.get().messageOne(sender, e.getMessages());
        } finally {
            senderFields(false);
        }
    }

    private void dispatch(String arg) {
        List<String> rest = new ArrayList<>(args.subList(1, args.size()));
        String lower = arg.toLowerCase();
        Set<MassiveCommand> matches = new LinkedHashSet<>();
        for (MassiveCommand child : children) {
            for (String alias : child.getAliases()) {
                if (alias.equalsIgnoreCase(arg)) {
                    child.execute(sender, rest);
                    return;
                }
                if (alias.toLowerCase().startsWith(lower)) matches.add(child);
            }
        }
        if (matches.size() == 1) {
            matches.iterator().next().execute(sender, rest);
            return;
        }
        if (matches.isEmpty()) {
            msg("<b>No command matching \"<p>%s<b>\".", arg);
        } else {
            List<String> names = new ArrayList<>();
            for (MassiveCommand match : matches) names.add(match.getAliases().get(0));
            msg("<b>The command \"<p>%s<b>\" is ambiguous, it could be: <h>%s", arg, Txt.implodeCommaAndDot(names));
        }
        message("§eUse " + children.get(0).getTemplate());
    }

    /** Joins the trailing args into the parameter that concatenates from there. */
    private void concatArgs() {
        for (int i = 0; i < parameters.size(); i++) {
            if (!parameters.get(i).isConcatFromHere() || args.size() <= i + 1) continue;
            String joined = String.join(" ", args.subList(i, args.size()));
            args = new ArrayList<>(args.subList(0, i));
            args.add(joined);
            return;
        }
    }

    /** Called with true before and false after an execution, once sender, me and senderIsConsole are set. */
    public void senderFields(boolean set) {
    }

    /** By default: show the help of the children. */
    public void perform() throws MassiveException {
        if (!children.isEmpty()) children.get(0).execute(sender, args);
    }

    public boolean requirementsAreMet(CommandSender sender, boolean verbose) {
        for (Requirement requirement : requirements) {
            if (requirement.apply(sender, this)) continue;
            if (verbose) {
                String error = requirement.createErrorMessage(sender, this);
                if (error != null) MixinMessage.get().messageOne(sender, Txt.parse(error));
            }
            return false;
        }
        return true;
    }

    public boolean isVisibleTo(CommandSender sender) {
        return visibility == Visibility.VISIBLE || visibility == Visibility.SECRET && requirementsAreMet(sender, false);
    }

    // -------------------------------------------- //
    // ARGUMENTS
    // -------------------------------------------- //

    public String argAt(int index) {
        return index < args.size() ? args.get(index) : null;
    }

    public <T> T readArg() throws MassiveException {
        return readArgAt(nextArg++);
    }

    public <T> T readArg(T defaultNotSet) throws MassiveException {
        return readArgAt(nextArg++, defaultNotSet);
    }

    public <T> T readArgAt(int index) throws MassiveException {
        Parameter<T> parameter = (Parameter<T>) parameters.get(index);
        if (argAt(index) != null) return parameter.getType().read(argAt(index), sender);
        if (parameter.getDefaultValue() != null || parameter.getDefaultDesc() == null) return parameter.getDefaultValue();
        try {
            return parameter.getType().read(parameter.getDefaultDesc(), sender);
        } catch (MassiveException e) {
            return null;
        }
    }

    public <T> T readArgAt(int index, T defaultNotSet) throws MassiveException {
        if (argAt(index) == null) return defaultNotSet;
        return readArgAt(index);
    }

    // -------------------------------------------- //
    // TEMPLATE
    // -------------------------------------------- //

    /** "/island,is create,new <name>": every alias of each command from the root down, then the parameters. */
    public String getTemplate() {
        List<String> parts = new ArrayList<>();
        for (MassiveCommand cmd = this; cmd != null; cmd = cmd.parent) parts.add(0, String.join(",", cmd.getAliases()));
        StringBuilder sb = new StringBuilder("§b/").append(String.join(" ", parts));
        if (!parameters.isEmpty()) sb.append(" §3");
        for (Parameter<?> parameter : parameters) sb.append(parameter.getTemplate()).append(' ');
        return sb.toString().trim();
    }

    // -------------------------------------------- //
    // MESSAGES
    // -------------------------------------------- //

    public static Mson mson(Object... parts) {
        return Mson.mson(parts);
    }

    public boolean msg(String msg) {
        return message(Txt.parse(msg));
    }

    public boolean msg(String msg, Object... args) {
        return message(Txt.parse(msg, args));
    }

    public boolean msg(Collection<String> msgs) {
        return message(msgs.stream().map(Txt::parse).toList());
    }

    public boolean message(Object message) {
        return MixinMessage.get().messageOne(sender, message);
    }

}
