package app.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm model: a department of an institute, with its subjects and teachers.
 */
public class Department extends RealmObject {
    private String i_id;
    private RealmList<Subject> subjects;
    private RealmList<Teacher> teachers;

    public RealmList<Subject> getSubjects() {
        return subjects;
    }

    public RealmList<Teacher> getTeachers() {
        return teachers;
    }
}
