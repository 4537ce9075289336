// Stand-in for Realm Java (io.realm), whose native core can't load on the JVM: an in-memory store under
// Realm's names, with only the members this app calls. This file: the mark of a managed object.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
