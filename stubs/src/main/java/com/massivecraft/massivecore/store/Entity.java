// Replaces MassiveCore's Entity: a plain object kept by a Coll under a String id and stored by gson (non-transient fields).
package com.massivecraft.massivecore.store;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

@SuppressWarnings("unchecked")
public abstract class Entity<E extends Entity<E>> {
    private transient String id;
    private transient Coll<E> coll;

    public String getId() {
        return id;
    }

    void setId(String id) {
        this.id = id;
    }

    void setColl(Coll<E> coll) {
        this.coll = coll;
    }

    public boolean attached() {
        return coll != null && coll.getFixed(id) == this;
    }

    public boolean detached() {
        return !attached();
    }

    /** Removes this entity from its coll, in memory and on disk. */
    public E detach() {
        if (attached()) coll.detachFixed(id);
        return (E) this;
    }

    /** Marks the entity for saving on the next tick. */
    public void changed() {
        if (attached()) coll.changed(id);
    }

    public boolean saveToRemote() {
        return attached() && coll.save((E) this);
    }

    /** Copies every stored (non-static, non-transient) field of that into this. */
    public E load(E that) {
        for (Class<?> c = that.getClass(); c != Entity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0) continue;
                try {
                    field.setAccessible(true);
                    field.set(this, field.get(that));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return (E) this;
    }

    /** Copies what the base classes store, which a subclass's load(that) may not copy. */
    void loadBase(E that) {
    }

    public <T> T convertGet(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** Hook: after the entity is attached to its coll (also when loaded). */
    public void postAttach(String id) {
    }

    /** Hook: before the entity is detached from its coll. */
    public void preDetach(String id) {
    }
}
