package app.model;

import io.realm.RealmObject;

/**
 * Realm model: a department's teacher.
 */
public class Teacher extends RealmObject {
}
