package app.model;

import io.realm.RealmObject;

/**
 * Realm model: an element of a model's list.
 */
public class InfoEntry extends RealmObject {
}
