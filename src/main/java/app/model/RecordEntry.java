package app.model;

import io.realm.RealmObject;

/**
 * Realm model: a record entry.
 */
public class RecordEntry extends RealmObject {
}
