package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model: a person and their contacts.
 */
public class Person extends RealmObject {
    private int id;
    private RealmList<Contact> contacts;

    public RealmList<Contact> getContacts() {
        return contacts;
    }
}
