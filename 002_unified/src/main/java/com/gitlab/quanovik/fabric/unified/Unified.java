/*
 * Keeps one shared table that maps a (registry, id) pair to a single chosen object, so callers
 * offering objects under the same id share whichever came with the highest Priority. unify writes
 * the table and the priorities map together, and the other methods only read it. get can fall back
 * to a cotton entry under the "c" namespace. Keys are found by a linear scan that compares the
 * registry by identity and the id by equals.
 */
package com.gitlab.quanovik.fabric.unified;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1739;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3545;

public class Unified {

    /**
     * unify compares ordinals, so each later constant outranks every earlier one.
     */
    public enum Priority {
        // order is important

        LOWEST,
        LOW,
        NORMAL,
        HIGH,
        HIGHEST,
    }

    public static class Internals {
        public static final String NAMESPACE = "unified";
        public static final String NAMESPACE_SHORT = "u";
        public static final String COTTON_NAMESPACE = "c";

        /**
         * Returns the stored key object itself, so that unify overwrites the existing entry rather
         * than adding a second pair for the same id.
         */
        public static class_3545<class_2378, String> getKey(String id, class_2378 registry) {
            for (class_3545<class_2378, String> pair : dict.keySet()) {
                if (pair.method_15442() == registry && pair.method_15441().equals(id))
                    return pair;
            }
            return null;
        }

        public static boolean hasKey(String id, class_2378 registry) {
            return getKey(id, registry) != null;
        }

        public static boolean hasCotton() {
            return FabricLoader.INSTANCE.isModLoaded("cotton");
        }
    }

    private static final Map<class_3545<class_2378, String>, Object> dict = new HashMap<>();
    /**
     * Receives exactly the keys put into dict, in the same step, so priorities.get never misses
     * for a key that hasKey found.
     */
    private static final Map<class_3545<class_2378, String>, Priority> priorities = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T unify(T obj, String id, class_2378<T> registry, Priority priority) {
        class_3545<class_2378, String> key = null;
        Priority existingPriority = Priority.LOWEST;

        if (Internals.hasKey(id, registry)) {
            key = Internals.getKey(id, registry);
            existingPriority = priorities.get(key);

        } else
            key = new class_3545<>(registry, id);

        // A new key starts at LOWEST, so any priority claims it, and an equal priority also
        // replaces. If HIGH stored A, a later NORMAL call gets A back, while a later HIGH call
        // stores and returns its own object.
        if (priority.ordinal() >= existingPriority.ordinal()) {
            dict.put(key, obj);
            priorities.put(key, priority);

            return obj;
        }

        return (T) dict.get(key);
    }

    public static <T> T unify(T obj, String id, class_2378<T> registry) {
        return unify(obj, id, registry, Priority.LOWEST);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String id, class_2378 registry, boolean allowCotton) {
        // The cotton object is used only when allowCotton is set, cotton is loaded, the registry
        // has c:id, and that entry is not a class_1739. Any other case gives null.
        T cottonObj = allowCotton ? Internals.hasCotton()
                ? registry.method_10250(new class_2960(Internals.COTTON_NAMESPACE, id))
                ? registry.method_10223(new class_2960(Internals.COTTON_NAMESPACE, id)) instanceof class_1739
                ? null
                : (T) registry.method_10223(new class_2960(Internals.COTTON_NAMESPACE, id))
                : null
                : null
                : null;
        // For an unknown id, getKey returns null and dict.get(null) is null because no null key is
        // ever stored, so the cotton object becomes the result.
        T ourObj = (T) dict.get(Internals.getKey(id, registry));
        return ourObj != null ? ourObj : cottonObj;
    }

    public static boolean contains(String id, class_2378 registry) {
        return get(id, registry, true) != null;
    }

    @SuppressWarnings({"SuspiciousMethodCalls", "RedundantIfStatement", "unchecked"})
    public static boolean containsSpecific(class_2960 identifier, class_2378 registry) {
        for (Map.Entry<class_3545<class_2378, String>, Object> entry : dict.entrySet()) {
            // Matches any stored object of this registry whose identifier from method_10221 equals
            // the given one, whatever id it was unified under.
            if (entry.getKey().method_15442() == registry && identifier.equals(registry.method_10221(entry.getValue())))
                return true;
        }
        return false;
    }
}
