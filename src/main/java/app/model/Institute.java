/*
 * Realm-stored institute whose getters return their fields unchanged. getId returns institute_id,
 * and each permission getter returns its int flag without any conversion.
 */
package app.model;

import io.realm.RealmObject;

/**
 * Realm model: an institute of the signed-in user, with the modules it permits (1 = permitted).
 */
public class Institute extends RealmObject {
    private String institute_id;
    private String name;
    private String code;
    /**
     * Realm fills these flags; nothing in this class compares them with 1.
     */
    private int announcement_permission;
    private int attendance_permission;
    private int homework_permission;

    public String getName() {
        return name;
    }

    public String getId() {
        return institute_id;
    }

    public String getCode() {
        return code;
    }

    public int getAnnouncementPermission() {
        return announcement_permission;
    }

    public int getAttendancePermission() {
        return attendance_permission;
    }

    public int getHomeworkPermission() {
        return homework_permission;
    }
}
