package app.model;

import io.realm.RealmObject;

/**
 * Realm model: an offline exam record row; the offline download clears them.
 */
public class ExamRecord extends RealmObject {
}
