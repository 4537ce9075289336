// Realm's generated accessor interface of app.model.OfflineSubjectTeachers (the project's own generated code).
package io.realm;

public interface app_model_OfflineSubjectTeachersRealmProxyInterface {

    int readSubjectTeacherId();

    void setSubjectTeacherName(String value);

    String readSubjectTeacherName();

    void setInstituteUserId(int value);

    int readInstituteUserId();

    void setSubjectTeacherId(int value);
}
