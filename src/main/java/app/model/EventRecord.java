package app.model;

import io.realm.RealmObject;

/**
 * Realm model: an offline event record row; the offline download clears them.
 */
public class EventRecord extends RealmObject {
}
