// Replaces MassiveCore's Coll: entities in memory by id, stored as <server folder>/mstore/<name>/<id>.json with gson.
package com.massivecraft.massivecore.store;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.massivecraft.massivecore.Active;
import com.massivecraft.massivecore.MassivePlugin;
import com.massivecraft.massivecore.Named;
import com.massivecraft.massivecore.predicate.Predicate;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

/**
 * Keeps entities in a map and writes each one as a json file itself, on a next-tick task after
 * changed() or when the collection is deactivated. MassiveCore's Coll instead syncs its entities
 * through a database driver, such as flat files or MongoDB.
 */
@SuppressWarnings("unchecked")
public class Coll<E extends Entity<E>> implements Active {
    public static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().enableComplexMapKeySerialization().create();

    private final String name;
    private final Class<E> entityClass;
    private final Map<String, E> id2entity = new LinkedHashMap<>();
    private final Set<String> dirty = new LinkedHashSet<>();
    private boolean creative;
    private boolean active;
    private boolean syncScheduled;
    private MassivePlugin plugin;
    private File directory;

    public Coll(String name) {
        this(name, null);
    }

    public Coll(String name, Class<E> entityClass) {
        this.name = name;
        this.entityClass = entityClass != null ? entityClass : findEntityClass();
    }

    /** The entity class is the generic argument given to Coll (or a subclass) by the concrete class. */
    private Class<E> findEntityClass() {
        for (Type t = getClass().getGenericSuperclass(); t != null; ) {
            if (t instanceof ParameterizedType p) {
                for (Type arg : p.getActualTypeArguments()) {
                    if (arg instanceof Class<?> c && Entity.class.isAssignableFrom(c)) return (Class<E>) c;
                }
                t = ((Class<?>) p.getRawType()).getGenericSuperclass();
            } else {
                t = t instanceof Class<?> c ? c.getGenericSuperclass() : null;
            }
        }
        throw new IllegalStateException("No entity class for " + getClass());
    }

    public Class<E> getEntityClass() {
        return entityClass;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    // -------------------------------------------- //
    // IDS AND LOOKUP
    // -------------------------------------------- //

    /** Any id object to the String id (a String as it is, an entity's id); null if none. */
    public String fixId(Object oid) {
        if (oid instanceof String s) return s;
        if (oid instanceof Entity<?> entity) return entity.getId();
        return null;
    }

    public synchronized E getFixed(String id) {
        return id == null ? null : id2entity.get(id);
    }

    public E get(Object oid) {
        return get(oid, creative);
    }

    public synchronized E get(Object oid, boolean creative) {
        String id = fixId(oid);
        if (id == null) return null;
        E ret = id2entity.get(id);
        if (ret == null && creative) ret = create(id);
        return ret;
    }

    public boolean containsId(Object oid) {
        return getFixed(fixId(oid)) != null;
    }

    public synchronized Collection<E> getAll() {
        return new ArrayList<>(id2entity.values());
    }

    public List<E> getAll(Predicate<? super E> where) {
        List<E> ret = new ArrayList<>();
        for (E entity : getAll()) if (where.apply(entity)) ret.add(entity);
        return ret;
    }

    public List<E> getAll(Comparator<? super E> orderBy) {
        List<E> ret = new ArrayList<>(getAll());
        ret.sort(orderBy);
        return ret;
    }

    /** The Named entity whose name matches, ignoring case and colours. */
    public E getByName(String name) {
        if (name == null) return null;
        String wanted = ChatColor.stripColor(name);
        for (E entity : getAll()) {
            if (entity instanceof Named named && named.getName() != null && ChatColor.stripColor(named.getName()).equalsIgnoreCase(wanted)) return entity;
        }
        return null;
    }

    public boolean isNameTaken(String name) {
        return getByName(name) != null;
    }

    // -------------------------------------------- //
    // ATTACH, DETACH, CREATE
    // -------------------------------------------- //

    public synchronized E create(Object oid) {
        String id = fixId(oid);
        if (id == null) id = UUID.randomUUID().toString();
        E entity = newEntity();
        attach(entity, id);
        entity.changed();
        return entity;
    }

    private E newEntity() {
        try {
            var constructor = entityClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + entityClass.getName(), e);
        }
    }

    protected synchronized void attach(E entity, String id) {
        entity.setId(id);
        entity.setColl(this);
        id2entity.put(id, entity);
        entity.postAttach(id);
    }

    synchronized void detachFixed(String id) {
        removeAtLocalFixed(id);
        removeAtRemoteFixed(id);
    }

    /** Drops the entity from memory; returns it. */
    public synchronized E removeAtLocalFixed(String id) {
        E entity = id2entity.get(id);
        if (entity == null) return null;
        entity.preDetach(id);
        id2entity.remove(id);
        dirty.remove(id);
        return entity;
    }

    /** Deletes the stored file of that id. */
    public void removeAtRemoteFixed(String id) {
        if (directory != null) new File(directory, id + ".json").delete();
    }

    // -------------------------------------------- //
    // SAVE AND LOAD
    // -------------------------------------------- //

    synchronized void changed(String id) {
        dirty.add(id);
        if (syncScheduled) return;
        if (plugin != null && plugin.isEnabled()) {
            syncScheduled = true;
            Bukkit.getScheduler().runTask(plugin, this::saveChanged);
        } else {
            saveChanged();
        }
    }

    public synchronized void saveChanged() {
        syncScheduled = false;
        for (String id : new ArrayList<>(dirty)) {
            E entity = id2entity.get(id);
            if (entity != null) save(entity);
        }
        dirty.clear();
    }

    synchronized boolean save(E entity) {
        dirty.remove(entity.getId());
        if (directory == null) return false;
        try {
            directory.mkdirs();
            Files.writeString(new File(directory, entity.getId() + ".json").toPath(), GSON.toJson(entity), StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            Bukkit.getLogger().log(Level.SEVERE, "Could not save " + name + "/" + entity.getId(), e);
            return false;
        }
    }

    /** Clears memory, then loads every stored entity: each file is read by gson and copied in with load(). */
    private synchronized void loadAll() {
        id2entity.clear();
        dirty.clear();
        File[] files = directory.listFiles((dir, file) -> file.endsWith(".json"));
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            String id = file.getName().substring(0, file.getName().length() - ".json".length());
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                E stored = GSON.fromJson(reader, entityClass);
                if (stored == null) continue;
                E entity = newEntity();
                entity.setId(id);
                entity.load(stored);
                entity.loadBase(stored);
                attach(entity, id);
            } catch (Exception e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not load " + name + "/" + id, e);
            }
        }
        dirty.clear();
    }

    // -------------------------------------------- //
    // ACTIVE
    // -------------------------------------------- //

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public MassivePlugin getActivePlugin() {
        return plugin;
    }

    /** The server folder is the plug-in data folder's parent's parent (data folder = <server>/plugins/<name>). */
    @Override
    public void setActive(MassivePlugin plugin) {
        if (plugin != null) {
            this.plugin = plugin;
            this.directory = new File(plugin.getDataFolder().getAbsoluteFile().getParentFile().getParentFile(), "mstore/" + name);
        }
        setActive(plugin != null);
        if (plugin == null) this.plugin = null;
    }

    /** true: load everything from disk; false: save everything. */
    public void setActive(boolean active) {
        syncScheduled = false;
        if (active) {
            loadAll();
        } else {
            for (E entity : getAll()) save(entity);
        }
        this.active = active;
    }
}
