package app.model;

import io.realm.RealmObject;

/**
 * Realm model: a department's subject.
 */
public class Subject extends RealmObject {
}
