/*
 * Keeps a student's id, name, location and notification count in the default shared preferences,
 * each under its own string key. The id is also cached in a field, which is filled at construction
 * and updated by setStudentId, so getStudentId reads the field rather than the preferences.
 * Setters write asynchronously with apply. clear blanks the four values by storing empty strings
 * rather than removing the keys.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class StudentPrefs {
    private String studentId;
    private SharedPreferences prefs;

    public StudentPrefs(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        loadStudentId();
        loadStudentName();
        loadStudentLocation();
        loadNotificationCount();
        loadVerified();

    }

    public String getStudentId() {
        // Returns an empty string, not null, when no id has been stored.
        return studentId;
    }

    public void setStudentId(String studentId) {
        // The field is updated before the write, so getStudentId sees the new value right away.
        this.studentId = studentId;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("student_id", studentId);
        editor.apply();
    }

    public void setStudentLocation(String studentLocation) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("student_location", studentLocation);
        editor.apply();
    }

    public void loadStudentId() {
        studentId = prefs.getString("student_id", "");
    }

    public void loadStudentLocation() {
        String studentLocation = prefs.getString("student_location", "");
    }

    public void setNotificationCount(String notificationCount) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pref_notification_count", notificationCount);
        editor.apply();
    }

    public void setStudentName(String studentName) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("student_name", studentName);
        editor.apply();
    }

    public void loadNotificationCount() {
        String notificationCount = prefs.getString("pref_notification_count", "");
    }

    public void loadStudentName() {
        String studentName = prefs.getString("student_name", "");
    }

    public void loadVerified(){
        String is_verified = prefs.getString("is_verified", "");

    }
    public void clear(){
        setStudentId("");
        setStudentName("");
        setStudentLocation("");
        setNotificationCount("");
    }
}
