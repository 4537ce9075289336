package app.model;

import io.realm.RealmObject;

/**
 * Realm model: a contact of a person.
 */
public class Contact extends RealmObject {
}
