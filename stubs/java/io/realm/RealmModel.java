// Stand-in for Realm Java (see io.realm.Realm): the mark of a model class.
package io.realm;

public interface RealmModel {
}
