// Stand-in for Realm Java (see io.realm.Realm): the classes of a store, by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema created = new RealmObjectSchema();
        classes.put(className, created);
        return created;
    }

    /** The class of that name, or null where the store has none. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
