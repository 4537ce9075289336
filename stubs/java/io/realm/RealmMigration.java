// Stand-in for Realm Java (see io.realm.Realm): a schema change from one version to the next.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
