/*
 * Collects an object's public instance field values into a HashMap keyed by field name, walking
 * from the object's class up through each superclass but stopping before Object; a null object
 * gives an empty map.
 */
package com.jalvabex.baselib.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * An object's fields as a map.
 */
public class MapUtils {

    /** The public, non-static, non-null fields of object (its superclasses' too) by name. */
    public static Map<String, Object> objectToMap(Object object) {
        Map<String, Object> map = new HashMap<>();
        if (object == null) {
            return map;
        }
        // Subclasses are visited first, so a name already holding a non-null subclass value is not
        // overwritten by a same-named superclass field.
        for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || !Modifier.isPublic(modifiers) || map.containsKey(field.getName())) {
                    continue;
                }
                try {
                    // Only public fields reach this point; if get still fails, that one field is
                    // left out and the walk goes on.
                    Object value = field.get(object);
                    if (value != null) {
                        map.put(field.getName(), value);
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }
}
