// Stand-in for Realm Java (see io.realm.Realm): a model's list of other models.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmQuery<E> where() {
        return new RealmQuery<>(null, this);
    }
}
