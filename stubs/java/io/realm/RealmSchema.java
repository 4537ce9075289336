// Stand-in for Realm Java (see io.realm.Realm): the classes of a store, by name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /** The class of that name, or null where the store has none. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
