// Replaces galacticlib's ConfigurationColl: a MassiveCore Coll holding one config entity, published through its class.
package org.syronex.galacticlib.coll;

import com.massivecraft.massivecore.store.Coll;
import com.massivecraft.massivecore.store.Entity;

import java.lang.reflect.Field;

import org.syronex.galacticlib.GalacticLib;

/**
 * On activation the entity with id "instance" is loaded or created and handed to the entity class's
 * static set(E), or, for a class without one, stored in its static field i.
 */
public class ConfigurationColl<E extends Entity<E>> extends Coll<E> {
    private static final String INSTANCE = "instance";

    public ConfigurationColl(String id, Class<E> entityClass) {
        super(id, entityClass);
    }

    @Override
    public void setActive(boolean active) {
        super.setActive(active);
        if (!active) return;
        GalacticLib.get().setPlugin(getActivePlugin());
        Class<E> entityClass = getEntityClass();
        E entity = get(INSTANCE, true);
        try {
            try {
                entityClass.getMethod("set", entityClass).invoke(null, entity);
            } catch (NoSuchMethodException e) {
                Field field = entityClass.getDeclaredField("i");
                field.setAccessible(true);
                field.set(null, entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot publish the " + entityClass.getSimpleName() + " instance", e);
        }
    }
}
