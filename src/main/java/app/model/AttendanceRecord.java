package app.model;

import io.realm.RealmObject;

/**
 * Realm model: an offline attendance record row; the offline download clears them.
 */
public class AttendanceRecord extends RealmObject {
}
