// Stand-in for Realm Java (see io.realm.Realm): the store as a migration sees it, by class names.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
