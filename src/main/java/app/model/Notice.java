package app.model;

import io.realm.RealmObject;

/**
 * Realm model: a notice.
 */
public class Notice extends RealmObject {
}
