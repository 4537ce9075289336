package app.model;

import io.realm.RealmObject;

/**
 * Realm model: an item of a department.
 */
public class SectionItem extends RealmObject {
}
