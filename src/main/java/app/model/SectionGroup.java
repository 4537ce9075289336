package app.model;

import io.realm.RealmObject;

/**
 * Realm model: a group of subjects of a department.
 */
public class SectionGroup extends RealmObject {
}
