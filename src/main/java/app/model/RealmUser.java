package app.model;

import io.realm.RealmObject;

/**
 * Realm model: a user stored for offline use, with the classroom and standard they are in.
 */
public class RealmUser extends RealmObject {
    private int user_id;
    private String name;
    private int classroom_id;
    private int standard_id;

    public int getClassroomId() {
        return classroom_id;
    }

    public int getStandardId() {
        return standard_id;
    }
}
