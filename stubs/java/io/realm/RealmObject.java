// Stand-in for Realm Java (see io.realm.Realm): the base of the app's models.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
