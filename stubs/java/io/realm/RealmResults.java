// Stand-in for Realm Java (see io.realm.Realm): the rows a query found.
package io.realm;

import java.util.ArrayList;

public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;

    RealmResults(Realm realm) {
        this.realm = realm;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(realm, this);
    }

    /** Removes these rows from their tables (inside a write transaction). */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        for (E row : this) {
            realm.store.table(row.getClass()).removeIf(item -> item == row);
        }
        boolean any = !isEmpty();
        clear();
        return any;
    }
}
