package app.model;

import io.realm.RealmObject;

/**
 * Realm model: subject data.
 */
public class SubjectData extends RealmObject {
}
